package com.baidu.mobstat;

/**
 * Stand-in for the analytics SDK's send strategies; see StatService.
 */
public enum SendStrategyEnum {
	SET_TIME_INTERVAL
}
