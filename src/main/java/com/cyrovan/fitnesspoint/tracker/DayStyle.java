package com.cyrovan.fitnesspoint.tracker;

/**
 * The order of the weekday columns in the month grid.
 */
public class DayStyle {

	/**
	 * The Calendar weekday of column index when weeks start on iFirstDayOfWeek: with MONDAY, 0 gives
	 * MONDAY and 6 gives SUNDAY.
	 */
	public static int getWeekDay(int index, int iFirstDayOfWeek) {
		return (iFirstDayOfWeek - 1 + index) % 7 + 1;
	}
}
