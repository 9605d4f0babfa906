package com.cyrovan.fitnesspoint.tracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * One day of the month grid. It draws its day number in CalendarMainActivity's colours: today and
 * the selected day are set apart, days outside the shown month are greyed, and a day with logged
 * sets gets a mark. A tap is reported through OnItemClick.
 */
public class DateWidgetDayCell extends View {

	public interface OnItemClick {
		void OnClick(DateWidgetDayCell item);
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Calendar mDate = Calendar.getInstance();

	private boolean bToday, bHoliday, bPresentMonth, hasRecord;

	private OnItemClick itemClick;

	public DateWidgetDayCell(Context context, int iWidth, int iHeight) {
		super(context);
		setClickable(true);
		setLayoutParams(new LinearLayout.LayoutParams(iWidth, iHeight));
	}

	public void setItemClick(OnItemClick itemClick) {
		this.itemClick = itemClick;
	}

	/**
	 * Month is 0-based. iActiveMonth is the month the grid shows.
	 */
	public void setData(int iYear, int iMonth, int iDay, boolean bToday, boolean bHoliday,
			int iActiveMonth, boolean hasRecord) {
		mDate.clear();
		mDate.set(iYear, iMonth, iDay);
		this.bToday = bToday;
		this.bHoliday = bHoliday;
		this.bPresentMonth = iMonth == iActiveMonth;
		this.hasRecord = hasRecord;
	}

	/**
	 * Midnight of this cell's day.
	 */
	public Calendar getDate() {
		return mDate;
	}

	public boolean getHasRecord() {
		return hasRecord;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (itemClick != null) {
			itemClick.OnClick(this);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth(), height = getHeight();
		if (bToday) {
			mPaint.setColor(CalendarMainActivity.isToday_BgColor);
		} else if (bHoliday) {
			mPaint.setColor(CalendarMainActivity.isHoliday_BgColor);
		} else {
			mPaint.setColor(CalendarMainActivity.Calendar_DayBgColor);
		}
		canvas.drawRect(1, 1, width - 1, height - 1, mPaint);
		if (isSelected()) {
			mPaint.setColor(CalendarMainActivity.special_Reminder);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(4);
			canvas.drawRect(3, 3, width - 3, height - 3, mPaint);
			mPaint.setStyle(Paint.Style.FILL);
		}
		if (hasRecord) {
			mPaint.setColor(CalendarMainActivity.common_Reminder);
			canvas.drawRect(width / 4, height - 10, width * 3 / 4, height - 6, mPaint);
		}
		mPaint.setColor(bPresentMonth ? CalendarMainActivity.isPresentMonth_FontColor
				: CalendarMainActivity.unPresentMonth_FontColor);
		mPaint.setTextSize(height / 3f);
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(String.valueOf(mDate.get(Calendar.DAY_OF_MONTH)), width / 2f,
				height / 2f + mPaint.getTextSize() / 3, mPaint);
	}
}
