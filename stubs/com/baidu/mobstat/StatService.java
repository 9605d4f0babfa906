package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's entry point. The registry's build of that SDK fails the JVM's
 * bytecode verifier, so it cannot load here; this one records and sends nothing.
 */
public class StatService {

	public static void setOn(Context context, int exceptionType) {
	}

	public static void setSendLogStrategy(Context context, SendStrategyEnum strategy,
			int timeInterval, boolean onlyWifi) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
