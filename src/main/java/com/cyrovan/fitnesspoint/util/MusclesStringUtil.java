/*
 * Loads the tab_text string array once, caches it statically and returns the entry at an index, or
 * null past the end.
 */
package com.cyrovan.fitnesspoint.util;

import android.content.Context;

import com.cyrovan.fitnesspoint.R;

public class MusclesStringUtil {
	
	private static String[] tabTexts;
	private static void initTabName(Context con) {
		// The first caller's context loads the cache, and every later call reuses it.
		if (tabTexts == null) {
			tabTexts = con.getResources().getStringArray(R.array.tab_text);
		}
	}
	
	public static String getTabName(Context con,int index) {
		initTabName(con);
		if (tabTexts == null || index >= tabTexts.length) {
			return null;
		}
		return tabTexts[index];
	}
	
	
}
