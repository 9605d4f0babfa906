package com.cyrovan.fitnesspoint;

import com.valnevex.lib.baseworld.main.MainTabFrame;

/**
 * The launcher: the banner and the bottom tabs that AppApplication.fillTabs lists.
 */
public class MainActivity extends MainTabFrame {

	/**
	 * The pro version's flag; the exercise screens show their edit text only when it is set.
	 */
	public static boolean ISPRO = false;
}
