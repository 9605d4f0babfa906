package com.valnevex.lib.baseworld.utils;

public class StringUtils {

	/**
	 * True for text that is neither blank nor the word null, which String.valueOf gives for a null
	 * value.
	 */
	public static boolean isNotNullString(String s) {
		return isNotBlankString(s) && !"null".equals(s.trim());
	}

	/**
	 * True for any text that is not blank.
	 */
	public static boolean isNotBlankString(String s) {
		return s != null && s.trim().length() > 0;
	}

	/**
	 * True for null, blank or the word null.
	 */
	public static boolean isNullString(String s) {
		return !isNotNullString(s);
	}
}
