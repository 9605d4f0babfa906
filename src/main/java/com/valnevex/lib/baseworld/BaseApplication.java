package com.valnevex.lib.baseworld;

import android.app.Application;
import android.content.Context;

import com.valnevex.lib.baseworld.db.BaseSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the app up at start: its environment, its database and the tabs that MainTabFrame shows.
 */
public abstract class BaseApplication extends Application {

	public static BaseSQLiteHelper mSQLiteHelper;

	public static String mAppName;

	public static String mDownloadPath;

	/**
	 * One entry per bottom tab, in the same order in all three lists.
	 */
	public List<Class<?>> mTabActivitys = new ArrayList<Class<?>>();
	public List<Integer> mTabNormalImages = new ArrayList<Integer>();
	public List<Integer> mTabPressImages = new ArrayList<Integer>();

	@Override
	public void onCreate() {
		super.onCreate();
		initEnv();
		initDb();
		fillTabs();
	}

	public abstract void initEnv();

	public abstract void initDb();

	public abstract void fillTabs();

	public abstract void exitApp(Context context);
}
