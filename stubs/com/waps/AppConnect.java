package com.waps;

import android.content.Context;

/**
 * Stand-in for the ad SDK's connection, which no package registry serves: it keeps the one
 * instance that the app opens at start and drops it when finalized. It shows no ads.
 */
public class AppConnect {

	private static AppConnect sInstance;

	public static AppConnect getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AppConnect();
		}
		return sInstance;
	}

	/**
	 * Closes the connection; the next getInstance opens a new one.
	 */
	@Override
	public void finalize() {
		sInstance = null;
	}
}
