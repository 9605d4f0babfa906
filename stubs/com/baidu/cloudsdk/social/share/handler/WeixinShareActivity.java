package com.baidu.cloudsdk.social.share.handler;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the share SDK's WeChat callback activity, which no package registry serves: it
 * takes the callback Intent through handleIntent and finishes, as the SDK's does once the share
 * result is passed on. It shares nothing.
 */
public class WeixinShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent();
		finish();
	}

	/**
	 * True when a callback Intent was there to pass on.
	 */
	protected boolean handleIntent() {
		return getIntent() != null;
	}
}
