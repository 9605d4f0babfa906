package com.cyrovan.fitnesspoint;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
