package com.valnevex.lib.baseworld.activity;

import android.app.Activity;

/**
 * The common base of the library's activities.
 */
public class BaseActivity extends Activity {
}
