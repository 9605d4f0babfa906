/*
 * Paints one weekday column heading: it fills the view with the calendar's week background colour,
 * then centres the weekday's short name, with the text size and baseline scaled to the view's
 * height.
 */
package com.cyrovan.fitnesspoint.tracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The name of one weekday above its column, in CalendarMainActivity's week colours.
 */
public class DateWidgetDayHeader extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int iWeekDay;

	public DateWidgetDayHeader(Context context, int iWidth, int iHeight) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(iWidth, iHeight));
	}

	/**
	 * iWeekDay is a Calendar weekday, SUNDAY to SATURDAY.
	 */
	public void setData(int iWeekDay) {
		this.iWeekDay = iWeekDay;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(CalendarMainActivity.Calendar_WeekBgColor);
		mPaint.setColor(CalendarMainActivity.Calendar_WeekFontColor);
		mPaint.setTextSize(getHeight() / 2f);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// With a height of 40 the text size is 20 and the baseline sits at 28, so the glyphs fall
		// around the middle of the cell.
		canvas.drawText(DateUtils.getDayOfWeekString(iWeekDay, DateUtils.LENGTH_SHORT),
				getWidth() / 2f, getHeight() * 0.7f, mPaint);
	}
}
