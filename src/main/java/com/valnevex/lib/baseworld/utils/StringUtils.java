package com.valnevex.lib.baseworld.utils;

public class StringUtils {

	/**
	 * True for text that is neither blank nor the word null, which String.valueOf gives for a null
	 * value.
	 */
	public static boolean isTempNullString(String s) {
		return isTempString(s) && !"null".equals(s.trim());
	}

	/**
	 * True for any text that is not blank.
	 */
	public static boolean isTempString(String s) {
		return s != null && s.trim().length() > 0;
	}

	/**
	 * True for null, blank or the word null.
	 */
	public static boolean isNullString(String s) {
		return !isTempNullString(s);
	}
}
