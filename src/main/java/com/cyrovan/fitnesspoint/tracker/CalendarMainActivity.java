package com.cyrovan.fitnesspoint.tracker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.cyrovan.fitnesspoint.R;
import com.cyrovan.fitnesspoint.model.TrackerLog;
import com.cyrovan.fitnesspoint.providers.LogProvider;
import com.cyrovan.fitnesspoint.util.MusclesStringUtil;
import com.valnevex.lib.baseworld.main.MainTabFrame;
import com.valnevex.lib.baseworld.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One activity holds all three screens and switches between them by visibility rather than by
 * starting other activities. Its own onDateSet does the same steps as the onDateSetListener field,
 * in a slightly different order.
 */
public class CalendarMainActivity extends Activity implements DatePickerDialog.OnDateSetListener {

	/**
	 * Current screen, one of LogProvider's CALENDAR, LIST or DETAIL types; setLayoutVisibility
	 * writes it and onResume reapplies it. Being static, it outlives a single instance within the
	 * process.
	 */
	public static int SHOW_TYPE = LogProvider.TRACKERLOG_TYPE_CALENDAR;
	private LinearLayout layContent = null;
	private LinearLayout relativeLayout1 = null;
	private LinearLayout relativeLayout2 = null;
	/**
	 * Cells in grid order, row by row: index = row * 7 + column. updateCalendar gives cell i the
	 * date calStartDate plus i days.
	 */
	private ArrayList<DateWidgetDayCell> days = new ArrayList<DateWidgetDayCell>();
	private ListView workoutNameList = null;
	/**
	 * After UpdateStartDateForMonth this is the date of the first grid cell (the week start on or
	 * before the 1st), not the 1st of the viewed month.
	 */
	public static Calendar calStartDate = Calendar.getInstance();// 当前显示的日历
	/**
	 * Compared with each cell by year, month and day only, so its time part does not matter;
	 * getCalendarStartDate sets it to now and onCreate later replaces it with GetTodayDate.
	 */
	private Calendar calToday = Calendar.getInstance();// 今日
	private Calendar calCalendar = Calendar.getInstance();// 遍历日历格子用的日期
	/**
	 * A time of 0 means no selection: the month buttons set it, and updateCalendar then marks no
	 * cell as selected.
	 */
	private Calendar calSelected = Calendar.getInstance();// 当前选中的日期
	/**
	 * Zero-based like Calendar.MONTH; recorded before the grid start is moved back, so it names
	 * the viewed month even when the first cell lies in the previous month.
	 */
	private int iMonthViewCurrentMonth = 0; // 当前视图月
	private int iMonthViewCurrentYear = 0; // 当前视图年
	/**
	 * UpdateStartDateForMonth only computes an offset for MONDAY or SUNDAY; any other value leaves
	 * the grid starting on the 1st.
	 */
	private int iFirstDayOfWeek = Calendar.MONDAY;
	/**
	 * Toggled by the right title button on the detail screen; it chooses the row layout that
	 * TrackerLogAdapter inflates and the title text shown.
	 */
	private static boolean WORKOUT_LOG_LIST_EDIT_STATUS = false;
	private int Calendar_Width = 0;
	/**
	 * Screen width / 7 + 1; for a 720 px screen that is 103, so the seven cells span 721 px and
	 * cover at least the full width.
	 */
	private int Cell_Width = 0;
	private ListView workoutLogList = null;
	private TextView workoutLogListTitle = null;
	// 颜色
	public static int Calendar_WeekBgColor = 0;
	/**
	 * These colors are loaded from resources at the end of onCreate, after the grid has first been
	 * drawn.
	 */
	public static int Calendar_DayBgColor = 0;
	public static int isHoliday_BgColor = 0;
	public static int unPresentMonth_FontColor = 0;
	public static int isPresentMonth_FontColor = 0;
	public static int isToday_BgColor = 0;
	public static int special_Reminder = 0;
	public static int common_Reminder = 0;
	public static int Calendar_WeekFontColor = 0;

	TextView Top_Date = null;
	ImageView btn_pre_month = null;
	ImageView btn_next_month = null;
	LinearLayout mainLayout = null;
	LinearLayout exerciseTracker = null;

	/**
	 * Row of logList opened on the detail screen. getLog reads its ids, names, musclegroup,
	 * superset and date, and the pencil listener reads the last_reps, last_weight and last_note
	 * keys from it.
	 */
	private static Map<String, String> mTracker;
	/**
	 * Set number given to the next added log. It is reset to 1 when the detail view opens and then
	 * set past the last stored set_nr each time the list loads.
	 */
	private static int mTrackerSetNr = 1;

	/**
	 * Stays 1 until the user picks a date, then holds the picked year; StringData(int, int, int)
	 * shows the picked day only while this differs from 1.
	 */
	private static int mTrackerDate = 1;
	private static long workout_id = 0;
	private static long exercise_id = 0;
	/**
	 * Day of the detail screen as yyyy-MM-dd; it is both a query key for setTrackerList and the
	 * day part of new logs in getLog.
	 */
	private static String date = null;
	/**
	 * setTrackerList closes the previous cursor before replacing it, and TrackerLogAdapter.getView
	 * positions this field rather than the adapter's own cursor.
	 */
	private static Cursor mCursor;
	/**
	 * A single toast is reused, so showing a new message replaces the text of one already on
	 * screen instead of queueing another.
	 */
	private static Toast mToast = null;
	private static final int MESSAGE_EXIT = 1;
	/**
	 * Set by the first ToQuitTheApp call and cleared by MESSAGE_EXIT after 3000 ms; a second call
	 * inside that window exits.
	 */
	private static boolean isExit = false;
	private static final String TRACKERLOG_X = " x ";

	EditText tracker_exercise_name;
	EditText tracker_weight;
	EditText tracker_reps_nr;
	ImageView tracker_add_log;
	Button tracker_dater;
	EditText tracker_note;
	ListView tracker_list;
	List<Map<String, String>> listData;
	TextView itemTextDescribe;
	ImageView mItemImageView;
	TextView mItemTextViewTitle;
	TextView mItemTextViewNr;
	LinearLayout layItemNr;
	LinearLayout layItemTitle;
	private ImageView mItemDelView = null;

	// 本月视图中有记录的日期
	List<String> Calendar_Source = null;
	Hashtable<Integer, String> calendar_Hashtable = new Hashtable<Integer, String>();
	Boolean[] flag = null;
	/**
	 * First grid cell; initLogDateList queries from this day through the day 41 days later.
	 */
	Calendar startDate = null;
	Calendar endDate = null;
	String dayvalue = null;
	private TrackerLogListadapter logListAdapter;
	private TrackerLogAdapter logAdapter;
	private WorkOutNameAdapter nameListAdapter;
	List<Map<String, String>> logList = new ArrayList<Map<String, String>>();
	LogProvider logProviderInstance;
	String UserName = "";

	/**
	 * Moves the selection to the tapped cell, loads that day's workout names only when the cell
	 * has records, and otherwise empties the name list, then redraws the grid.
	 */
	private DateWidgetDayCell.OnItemClick mOnDayCellClick = new DateWidgetDayCell.OnItemClick() {
		public void OnClick(DateWidgetDayCell item) {
			calSelected.setTimeInMillis(item.getDate().getTimeInMillis());
			if (item.getHasRecord()) {
				setWorkoutNameListData();
			} else {
				// The adapter is cleared and set again so the list shows no names; skipped when no
				// adapter exists yet or it is already empty.
				if (nameListAdapter != null && nameListAdapter.getCount() > 0) {
					nameListAdapter.clear();
					workoutNameList.setAdapter(nameListAdapter);
				}
			}
			// 更新日历视图
			item.setSelected(true);
			// updateCalendar recomputes every cell's selected flag from calSelected, so the
			// previously selected cell loses its highlight.
			updateCalendar();

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on usage statistics and sets the sending strategy to a time interval.
		StatService.setOn(this, 1);
		StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);

		logProviderInstance = LogProvider.getInstance(this);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// Width in pixels; every cell width is derived from it.
		int screenWidth = display.getWidth();
		Calendar_Width = screenWidth;
		Cell_Width = (Calendar_Width / 7)+1;
		// 调用布局管理器创建一个LayoutInflater实例
		LayoutInflater inflater = getLayoutInflater();
		// 调用LayoutInflater实例的inflate方法加载布局并返回
		mainLayout = (LinearLayout) inflater.inflate(R.layout.calendar_main, null);
		// The grid and both lists are added to this layout below the views from the XML.
		setContentView(mainLayout);

		relativeLayout1 = (LinearLayout) findViewById(R.id.relativeLayout1);
		relativeLayout2 = (LinearLayout) findViewById(R.id.relativeLayout2);
		exerciseTracker = (LinearLayout) findViewById(R.id.exercise_tracker);
		workoutLogListTitle = (TextView) findViewById(R.id.workout_log_list_title);
		// Top_Date is found before getCalendarStartDate runs, because UpdateStartDateForMonth
		// writes the month title into it.
		Top_Date = (TextView) findViewById(R.id.Top_Date);
		btn_pre_month = (ImageView) findViewById(R.id.btn_pre_month);
		btn_next_month = (ImageView) findViewById(R.id.btn_next_month);
		btn_pre_month.setOnClickListener(new Pre_MonthOnClickListener());
		btn_next_month.setOnClickListener(new Next_MonthOnClickListener());

		tracker_exercise_name = (EditText) findViewById(R.id.tracker_exercise_name);
		tracker_weight = (EditText) findViewById(R.id.tracker_set_nr);
		tracker_reps_nr = (EditText) findViewById(R.id.tracker_reps_nr);
		tracker_add_log = (ImageView) findViewById(R.id.tracker_add_log);
		tracker_dater = (Button) findViewById(R.id.tracker_dater);
		tracker_note = (EditText) findViewById(R.id.tracker_note);
		tracker_list = (ListView) findViewById(R.id.tracker_list);
		tracker_add_log.setOnClickListener(mPluslListener);

		// getCalendarStartDate returns the static calStartDate object itself, already moved to the
		// grid start.
		calStartDate = getCalendarStartDate();
		// 生成日历主体
		mainLayout.addView(generateCalendarMain());
		// At first creation calSelected is still "now", so the returned cell is today's.
		// Calendar_Source is still null here, so no cell is marked until onResume reloads the
		// records and redraws.
		DateWidgetDayCell daySelected = updateCalendar();

		// Grid start for the current month with a Monday first day, computed independently of
		// calStartDate; initLogDateList below depends on it.
		startDate = GetStartDate();
		calToday = GetTodayDate();
		initLogDateList();
		createListView();
		createLogListView();
		// The two lists are created just above, before they are added to mainLayout.
		endDate = GetEndDate(startDate);

		mainLayout.addView(workoutNameList);
		mainLayout.addView(workoutLogList);
		// 动态创建日历结束
		if (daySelected != null) {
			daySelected.requestFocus();
			calSelected.setTimeInMillis(daySelected.getDate().getTimeInMillis());
			setWorkoutNameListData();
		}
		Calendar_WeekBgColor = getResources().getColor(R.color.Calendar_WeekBgColor);
		Calendar_DayBgColor = getResources().getColor(R.color.Calendar_DayBgColor);
		isHoliday_BgColor = getResources().getColor(R.color.isHoliday_BgColor);
		unPresentMonth_FontColor = getResources().getColor(R.color.unPresentMonth_FontColor);
		isPresentMonth_FontColor = getResources().getColor(R.color.isPresentMonth_FontColor);
		isToday_BgColor = getResources().getColor(R.color.isToday_BgColor);
		special_Reminder = getResources().getColor(R.color.specialReminder);
		common_Reminder = getResources().getColor(R.color.commonReminder);
		Calendar_WeekFontColor = getResources().getColor(R.color.Calendar_WeekFontColor);

	}

	/** 初始化日历提醒的数据 */
	private void initLogDateList() {
		// The result of LogProvider.getLogDateList replaces the list; a null or empty result is
		// kept as is, and updateCalendar then marks no cell.
		if (Calendar_Source == null) {
			Calendar_Source = new ArrayList<String>();
		}
		Calendar_Source.clear();
		Calendar_Source = LogProvider.getLogDateList(GetDateShortString(startDate),
				GetDateShortString(GetEndDate(startDate)));
		if (Calendar_Source != null && Calendar_Source.size() != 0) {
			List<String> temp = new ArrayList<String>();
			for (String str : Calendar_Source) {
				// Keeps the first 10 characters (yyyy-MM-dd) so entries with a time part match the
				// grid's keys, and drops duplicates while keeping the query order; an entry
				// shorter than 10 characters throws.
				String subString = str.substring(0, 10);
				if (!temp.contains(subString)) {
					temp.add(str.substring(0, 10));
				}
			}
			Calendar_Source.clear();
			Calendar_Source = temp;
		}
	}

	/**
	 * Builds yyyy-MM-dd, adding 1 because Calendar.MONTH is zero-based; a null calendar gives
	 * null. The same format is used for Calendar_Source matching and for LogProvider queries.
	 */
	protected String GetDateShortString(Calendar date) {
		if (date == null) {
			return null;
		} else {
			String returnString = "";
			returnString = returnString + String.valueOf(date.get(Calendar.YEAR));
			returnString = returnString + "-";
			returnString = returnString + checkDateString(date.get(Calendar.MONTH) + 1);
			returnString = returnString + "-";
			returnString = returnString + checkDateString(date.get(Calendar.DATE));
			return returnString;
		}
	}

	/**
	 * Takes a zero-based month like Calendar and DatePicker: year 2, month 0, day 7 give
	 * "2-01-07", since the year is not padded.
	 */
	protected String GetDateShortString(int Year, int Month, int Day) {
		String returnString = "";
		returnString = returnString + String.valueOf(Year);
		returnString = returnString + "-";
		returnString = returnString + checkDateString(Month+1);
		returnString = returnString + "-";
		returnString = returnString + checkDateString(Day);
		return returnString;
		}

	/**
	 * Pads values below 10 to two digits: 7 gives "07", while 12 stays "12".
	 */
	private String checkDateString(int date) {
		if (date < 10)
			return "0" + date;
		else
			return String.valueOf(date);
	}

	// 根据传进来的获得的两个时间比较出两个日期之间相隔天数的方法
	private int GetNumFromDate(Calendar now, Calendar returnDate) { // 计算两个时间相隔的天数
		// 不想修改输入的参数值
		Calendar cNow = (Calendar) now.clone();
		Calendar cReturnDate = (Calendar) returnDate.clone();
		setTimeToMidnight(cNow);
		setTimeToMidnight(cReturnDate);

		// 取得两个时间的毫秒时间
		long todayMs = cNow.getTimeInMillis();
		long returnMs = cReturnDate.getTimeInMillis();

		// 计算两个时间相差的毫秒数
		long intervalMs = todayMs - returnMs;

		// 把差距时间由毫秒转为天
		int index = millisecondsToDays(intervalMs);
		return index;
	}

	private int millisecondsToDays(long intervalMs) {
		// Integer division truncates toward zero before rounding: 172,800,000 ms gives 2, and
		// 90,000,000 ms gives 1.
		return Math.round((intervalMs / (1000 * 86400)));
	}

	private void setTimeToMidnight(Calendar calendar) {
		// Clears milliseconds as well, unlike UpdateStartDateForMonth, so two dates on the same
		// day compare equal in milliseconds.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	// 创建布局管理器的函数
	private LinearLayout createLayout(int iOrientation) {
		// Full width and content height; used for the grid body and for each row.
		LinearLayout lay = new LinearLayout(this);
		// 设置LinearLayout的布局参数
		lay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// 设置该线性布局的排列方向
		lay.setOrientation(iOrientation);
		return lay;
	}

	// 创建listview管理器的函数
	private ListView createListView() {
		// The name list is shown on the calendar screen, under the grid.
		workoutNameList = new ListView(this);
		workoutNameList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		workoutNameList.setDivider(getResources().getDrawable(R.drawable.app_divider_h_gray));
		return workoutNameList;
	}

	// 创建listview管理器的函数
	private ListView createLogListView() {
		// The log list is shown only on the list screen.
		workoutLogList = new ListView(this);
		workoutLogList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		workoutLogList.setDivider(getResources().getDrawable(R.drawable.app_divider_h_gray));
		return workoutLogList;
	}

	/** 根据类型显示界面 */
	private void setLayoutVisibility(int showType) {
		// The stored value is what onResume and onBackPressed later read. layContent must exist
		// already, which holds once generateCalendarMain has run in onCreate.
		SHOW_TYPE = showType;
		if (SHOW_TYPE == LogProvider.TRACKERLOG_TYPE_CALENDAR) {
			workoutNameList.setVisibility(View.VISIBLE);

			workoutLogList.setVisibility(View.GONE);
			layContent.setVisibility(View.VISIBLE);
			relativeLayout1.setVisibility(View.VISIBLE);
			relativeLayout2.setVisibility(View.GONE);
			workoutLogListTitle.setVisibility(View.GONE);
			Top_Date.setVisibility(View.VISIBLE);
			btn_pre_month.setVisibility(View.VISIBLE);
			btn_next_month.setVisibility(View.VISIBLE);

			// The entry panel is hidden on the calendar and list screens.
			exerciseTracker.setVisibility(View.GONE);

			// The title views are static fields of MainTabFrame, so every screen change rewrites
			// their text and visibility here.
			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView.setText(MusclesStringUtil.getTabName(this, 2));
			MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft.setText(R.string.today);
			MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.INVISIBLE);
			MainTabFrame.mainTabBannerTitleLeftArrow.setVisibility(View.INVISIBLE);
		} else if (SHOW_TYPE == LogProvider.TRACKERLOG_TYPE_LIST) {
			workoutNameList.setVisibility(View.GONE);
			workoutLogList.setVisibility(View.VISIBLE);

			layContent.setVisibility(View.GONE);
			relativeLayout1.setVisibility(View.GONE);
			relativeLayout2.setVisibility(View.GONE);
			workoutLogListTitle.setVisibility(View.GONE);
			Top_Date.setVisibility(View.GONE);
			btn_pre_month.setVisibility(View.GONE);
			btn_next_month.setVisibility(View.GONE);

			exerciseTracker.setVisibility(View.GONE);

			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			// StringShortData sets calSelected's time zone to GMT+8 while formatting, and
			// calSelected keeps that zone afterward.
			MainTabFrame.mainTabTitleTextView.setText(StringShortData(calSelected));
			MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft.setText(R.string.app_back);
			MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.INVISIBLE);
			MainTabFrame.mainTabBannerTitleLeftArrow.setVisibility(View.VISIBLE);
		} else if (SHOW_TYPE == LogProvider.TRACKERLOG_TYPE_DETAIL) {
			workoutNameList.setVisibility(View.GONE);

			workoutLogList.setVisibility(View.GONE);
			layContent.setVisibility(View.GONE);
			relativeLayout1.setVisibility(View.GONE);
			relativeLayout2.setVisibility(View.GONE);
			workoutLogListTitle.setVisibility(View.GONE);
			Top_Date.setVisibility(View.GONE);
			btn_pre_month.setVisibility(View.GONE);
			btn_next_month.setVisibility(View.GONE);

			exerciseTracker.setVisibility(View.VISIBLE);

			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView.setText(MusclesStringUtil.getTabName(this, 2));

			MainTabFrame.mainTabTitleTextViewLeft.setText(R.string.app_back);

			// While editing, the left title button and its arrow are hidden, so the user leaves
			// edit mode through the right button first.
			if (WORKOUT_LOG_LIST_EDIT_STATUS) {
				MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight.setText(R.string.workout_modify_ok);
				MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.INVISIBLE);
				MainTabFrame.mainTabBannerTitleLeftArrow.setVisibility(View.INVISIBLE);
			} else {
				MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight.setText(R.string.app_edit);
				MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabBannerTitleLeftArrow.setVisibility(View.VISIBLE);
			}

		}

	}

	@Override
	public void onBackPressed() {

		if (SHOW_TYPE == LogProvider.TRACKERLOG_TYPE_CALENDAR) {
			// In the device's zone, like the grid's other dates, so the first cell stays a Monday.
			final Calendar c = Calendar.getInstance(Locale.CHINA);
			// Jumps the view to the current month, whatever month was showing.
			calStartDate = (Calendar) c.clone(); // 返回当前时间
			// Moves calStartDate from now to the grid start of the current month and refreshes the
			// month title.
			UpdateStartDateForMonth();
			startDate = (Calendar) calStartDate.clone();
			endDate = GetEndDate(startDate);
			new Thread() {
				public void run() {
					int day = GetNumFromDate(calToday, startDate);
					if (calendar_Hashtable != null && calendar_Hashtable.containsKey(day)) {
						dayvalue = calendar_Hashtable.get(day);
					}
				}

			}.start();
			// Reloads the record marks for the new grid range before the redraw below.
			initLogDateList();
			// 清空训练名称列表
			if (nameListAdapter != null && nameListAdapter.getCount() > 0) {
				nameListAdapter.clear();
				workoutNameList.setAdapter(nameListAdapter);
			}

			// Selecting now makes updateCalendar return today's cell, which then drives the name
			// list.
			calSelected.setTimeInMillis(c.getTimeInMillis());
			DateWidgetDayCell daySelected = updateCalendar();
			if (daySelected != null) {
				daySelected.requestFocus();
				calSelected.setTimeInMillis(daySelected.getDate().getTimeInMillis());
				setWorkoutNameListData();
			}
			// 设置日历提示内容
			setWorkoutNameListData();
		} else if (SHOW_TYPE == LogProvider.TRACKERLOG_TYPE_LIST) {
			// The layout switch happens in the setLayoutVisibility call at the end of this method.
			SHOW_TYPE = LogProvider.TRACKERLOG_TYPE_CALENDAR;
		} else if (SHOW_TYPE == LogProvider.TRACKERLOG_TYPE_DETAIL) {
			// Reloads the list for mTracker's workout and date so newly added sets appear.
			SHOW_TYPE = LogProvider.TRACKERLOG_TYPE_LIST;
			// The date is cut to yyyy-MM-dd before the query; mTracker must have been set by
			// opening a row.
			logList = LogProvider.getTrackerLogList(mTracker.get("workout_name"),
					getDateFromString(mTracker.get("date")));
			workoutLogListTitle.setText(StringData(calSelected));
			logListAdapter = new TrackerLogListadapter(getApplicationContext());// 生成动态数组，并且转载数据
			workoutLogList.setAdapter(logListAdapter);
		}

		// Each branch changes SHOW_TYPE first, so this call applies the screen that back moved to.
		setLayoutVisibility(SHOW_TYPE);
	}

	// 布局创建日历Header
	private View generateCalendarHeader() {
		// Seven header cells, 35 high, whose weekday value for column iDay comes from
		// DayStyle.getWeekDay with iFirstDayOfWeek.
		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);

		// 创建每行的日期结构
		for (int iDay = 0; iDay < 7; iDay++) {
			DateWidgetDayHeader day = new DateWidgetDayHeader(this, Cell_Width, 35);
			int iWeekDay = DayStyle.getWeekDay(iDay, iFirstDayOfWeek);
			day.setData(iWeekDay);
			// 加入一列
			layRow.addView(day);
		}
		return layRow;
	}

	// 创建日历主体
	private View generateCalendarMain() {
		// layContent is kept in a field because setLayoutVisibility and updateCalendar both use
		// it.
		layContent = createLayout(LinearLayout.VERTICAL);
		layContent.setBackgroundColor(getResources().getColor(R.color.bg));
		// 创建日历标头
		layContent.addView(generateCalendarHeader());
		// Cleared so a rebuild does not leave the old cells in the list; six rows then add 42
		// cells, matching GetEndDate's 41-day span.
		days.clear();
		// 创建日历行
		for (int iRow = 0; iRow < 6; iRow++) {
			// 加入一行
			layContent.addView(generateCalendarRow());
		}
		return layContent;
	}

	/** 计算行的高度 */
	private int getRowHight(int hight) {
		// 80 percent of the cell width, truncated: 103 gives 82.
		double t = hight * 0.8;
		return (int) t;
	}

	/**
	 * 创建日历行
	 */
	private View generateCalendarRow() {
		LinearLayout layRow = createLayout(LinearLayout.HORIZONTAL);

		// 创建每行的日期结构
		for (int iDay = 0; iDay < 7; iDay++) {
			// Each cell shares the one click handler and is appended to days in the same order it
			// is added to the row.
			DateWidgetDayCell dayCell = new DateWidgetDayCell(this, Cell_Width, getRowHight(Cell_Width));
			dayCell.setItemClick(mOnDayCellClick);
			days.add(dayCell);
			// 加入一列
			layRow.addView(dayCell);
		}
		return layRow;
	}

	// 推算日历的时间
	private Calendar getCalendarStartDate() {
		// Besides computing the grid start, this refreshes calToday to the current time.
		calToday.setTimeInMillis(System.currentTimeMillis());
		calToday.setFirstDayOfWeek(iFirstDayOfWeek);

		// Without a selection the grid opens on the current month; otherwise it opens on the month
		// of the selected day.
		if (calSelected.getTimeInMillis() == 0) {
			calStartDate.setTimeInMillis(System.currentTimeMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		} else {
			calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		}
		UpdateStartDateForMonth();
		return calStartDate;
	}

	// 更新日历日期，为月份
	private void UpdateStartDateForMonth() {

		// Captured while calStartDate still lies in the viewed month; the step back below may
		// cross into the previous month.
		iMonthViewCurrentMonth = calStartDate.get(Calendar.MONTH);
		iMonthViewCurrentYear = calStartDate.get(Calendar.YEAR);

		// 定位到本月1日零点
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.HOUR_OF_DAY, 0);
		calStartDate.set(Calendar.MINUTE, 0);
		calStartDate.set(Calendar.SECOND, 0);

		// 更新现有月份的文字显示
		UpdateCurrentMonthDisplay();

		// 计算日历第一格相对本月1日的偏移天数
		int iDay = 0;
		int iStartDay = iFirstDayOfWeek;

		if (iStartDay == Calendar.MONDAY) {
			// DAY_OF_WEEK runs from 1 (SUNDAY) to 7. A 1st on Wednesday gives 4 - 2 = 2 days back
			// to Monday, and a 1st on Sunday gives -1, which becomes 6.
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
			if (iDay < 0)
				iDay = 6;
		}
		if (iStartDay == Calendar.SUNDAY) {
			iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
			if (iDay < 0)
				iDay = 6;
		}
		// Adding to DAY_OF_WEEK shifts the date by whole days, crossing month and year boundaries
		// as needed.
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);
	}

	private void checkSoftInput(View v) {
		InputMethodManager imm;
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive reports whether the input method is active; only then is the keyboard hidden
		// from v's window.
		boolean isOpen = imm.isActive();
		if (isOpen)//isOpen若返回true，则表示输入法打开  
		{
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	// 获得年-月-日，周
	public String StringData(Calendar c) {
		// 设置时区
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// 获取当前年份
		String mYear = String.valueOf(c.get(Calendar.YEAR));
		// 获取当前月份
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
		// 获取当前具体哪一天
		String mDay = checkDateString(c.get(Calendar.DAY_OF_MONTH));
		// 获得当前日期为星期几
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		// 星期转为中文

		if ("1".equals(mWay)) {
			// DAY_OF_WEEK 1 is SUNDAY through 7 for SATURDAY; each value is swapped for its
			// one-character weekday name.
			mWay = "日";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}
		return "周" + mWay + "，" + mYear + "年" + mMonth + "月" + mDay + "日";
	}

	// 获得年-月-日，周
	public String StringShortData(Calendar c) {
		// 设置时区
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// 获取当前年份
		String mYear = String.valueOf(c.get(Calendar.YEAR));
		// 获取当前月份
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
		// 获取当前具体哪一天
		String mDay = checkDateString(c.get(Calendar.DAY_OF_MONTH));
		// 获得当前日期为星期几
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		// 星期转为中文

		if ("1".equals(mWay)) {
			mWay = "日";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}

		return "周" + mWay + "，" + mYear + "-" + mMonth + "-" + mDay;
	}

	/**
	 * 更新日期视图
	 * 
	 * @return 当前选中的日期视图
	 */
	private DateWidgetDayCell updateCalendar() {
		DateWidgetDayCell daySelected = null;
		boolean bIsSelection = false;
		if (calSelected.getTimeInMillis() != 0) {
			bIsSelection = true;
		}

		int iSelectedYear = calSelected.get(Calendar.YEAR);
		int iSelectedMonth = calSelected.get(Calendar.MONTH);
		int iSelectedDay = calSelected.get(Calendar.DATE);
		// Walks a copy so that calStartDate keeps the grid start.
		calCalendar.setTimeInMillis(calStartDate.getTimeInMillis());
		for (int i = 0; i < days.size(); i++) {
			int iYear = calCalendar.get(Calendar.YEAR);
			int iMonth = calCalendar.get(Calendar.MONTH);
			int iDay = calCalendar.get(Calendar.DATE);
			int iDayOfWeek = calCalendar.get(Calendar.DAY_OF_WEEK);
			DateWidgetDayCell dayCell = days.get(i);

			// 判断是否当天
			boolean bToday = false;
			if (calToday.get(Calendar.YEAR) == iYear && calToday.get(Calendar.MONTH) == iMonth
					&& calToday.get(Calendar.DATE) == iDay) {
				bToday = true;
			}

			// 判断是否假日
			boolean bHoliday = false;

			// 判断是否已经选择
			boolean bSelected = false;
			if (bIsSelection)
				if (iSelectedDay == iDay && iSelectedMonth == iMonth && iSelectedYear == iYear) {
					bSelected = true;
				}

			dayCell.setSelected(bSelected);

			boolean hasRecord = false;
			// Same yyyy-MM-dd form as Calendar_Source, so a plain string comparison finds days
			// with logs.
			String t = GetDateShortString(iYear, iMonth, iDay);
			if (Calendar_Source != null && Calendar_Source.size() != 0) {
				for (String c : Calendar_Source) {
					if (c.equals(t)) {
						hasRecord = true;
					}
				}
			}
			if (bSelected)
				daySelected = dayCell;

			// The viewed month is passed so a cell can tell days of the neighboring months apart.
			dayCell.setData(iYear, iMonth, iDay, bToday, bHoliday, iMonthViewCurrentMonth, hasRecord);
			dayCell.invalidate();
			// 推算一天
			calCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		layContent.invalidate();
		return daySelected;
	}

	/**
	 * 更新当前月显示
	 */
	private void UpdateCurrentMonthDisplay() {
		String date = String.valueOf(calStartDate.get(Calendar.YEAR)) + "年"
				+ String.valueOf(calStartDate.get(Calendar.MONTH) + 1) + "月";
		Top_Date.setText(date);
	}

	/** 设置日历提醒的数据 */
	private void setWorkoutNameListData() {
		// Builds a new adapter for each call, holding the names logged on calSelected's
		// yyyy-MM-dd.
		String date = this.GetDateShortString(calSelected);
		List<String> workoutNames = LogProvider.getLogWorkoutNameList(date);
		nameListAdapter = new WorkOutNameAdapter(getApplicationContext(), R.layout.trackerlog_name_list_item,
				R.id.item_text, workoutNames);// 生成动态数组，并且转载数据
		workoutNameList.setAdapter(nameListAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();

		StatService.onResume(this);

		// Reloads the marks so logs added on the detail screen appear once the activity resumes.
		initLogDateList();
		updateCalendar();

		setLayoutVisibility(SHOW_TYPE);
		// The title buttons are static views of MainTabFrame, so their listeners are set again on
		// each resume to point at this instance.
		MainTabFrame.mainTabTitleTextViewLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		MainTabFrame.mainTabTitleTextViewRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editOnClickListener();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * Acts only on the detail screen. It flips edit mode and requeries, so new rows inflate the
	 * other layout, then updates the title buttons.
	 */
	private void editOnClickListener() {
		if (SHOW_TYPE == LogProvider.TRACKERLOG_TYPE_DETAIL) {
			WORKOUT_LOG_LIST_EDIT_STATUS = !WORKOUT_LOG_LIST_EDIT_STATUS;
			setTrackerList(workout_id, exercise_id, date);
			setLayoutVisibility(LogProvider.TRACKERLOG_TYPE_DETAIL);
		}
	}

	// 点击每一个条目，触发动作
	OnClickListener mPencilListener = new OnClickListener() {
		public void onClick(View v) {
			mTrackerSetNr = 1;
			mTrackerDate = 1;
			setLayoutVisibility(LogProvider.TRACKERLOG_TYPE_DETAIL);
			/** get exercise */
			if (v != null) {
				int posid = Integer.valueOf(v.getTag(R.id.position_id).toString());
				mTracker = logList.get(posid);
				if (mTracker != null) {
					tracker_exercise_name.setText(mTracker.get("exercise_name"));
					// The text "null" is treated like a missing value, so the field is cleared
					// instead of showing it.
					if (mTracker.get("last_reps") != null && !"null".equals(mTracker.get("last_reps"))) {
						tracker_reps_nr.setText(mTracker.get("last_reps"));
					} else {
						tracker_reps_nr.setText("");
					}
					if (mTracker.get("last_weight") != null && !"null".equals(mTracker.get("last_weight"))) {
						tracker_weight.setText(mTracker.get("last_weight"));
					} else {
						tracker_weight.setText("");
					}
					if (mTracker.get("last_note") != null && !"null".equals(mTracker.get("last_note"))) {
						tracker_note.setText(mTracker.get("last_note"));
					} else {
						tracker_note.setText("");
					}
				}
				// These tags are set by TrackerLogListadapter.getView; date is already cut to
				// yyyy-MM-dd.
				workout_id = Long.valueOf(v.getTag(R.id.tag_workout_id).toString());
				exercise_id = Long.valueOf(v.getTag(R.id.tag_exercise_id).toString());

				date = v.getTag(R.id.tag_date).toString();

				String exercise_name = v.getTag(R.id.exercise_name).toString();

				tracker_dater = (Button) findViewById(R.id.tracker_dater);
				if (tracker_dater != null) {
					// The date button starts on the selected calendar day.
					tracker_dater.setText(StringData(calSelected));
				}
				if (tracker_exercise_name != null) {
					tracker_exercise_name.setText(exercise_name);
				}
				// The picker opens on today's date, not on the day currently shown.
				tracker_dater.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						Calendar d = Calendar.getInstance(Locale.CHINA);
						Date myDate = new Date();
						d.setTime(myDate);
						int year = d.get(Calendar.YEAR);
						int month = d.get(Calendar.MONTH);
						int day = d.get(Calendar.DAY_OF_MONTH);
						DatePickerDialog dlg = new DatePickerDialog(CalendarMainActivity.this, onDateSetListener, year,
								month, day);
						dlg.show();
					}
				});
			}
			setTrackerList(workout_id, exercise_id, date);
		};
	};
	// 时间设置监听器
	OnDateSetListener onDateSetListener = new OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Any real year differs from 1, so StringData then shows the picked day. DatePicker
			// months are zero-based, which matches GetDateShortString.
			mTrackerDate = year;
			date = GetDateShortString(year, month, day);
			tracker_dater.setText(StringData(year, month, day));
			// New logs are stored under the picked day, and the list shows that day's sets.
			setTrackerList(workout_id, exercise_id, date);
		}
	};

	OnClickListener mLogItemDelListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the log_id that bindView stored on the delete view; its string form is
			// passed to deleteLogItem.
			String p = v.getTag().toString();
			Log.e("ccccc", "del id=" + p);
			LogProvider.deleteLogItem(p);
			setTrackerList(workout_id, exercise_id, date);
		}
	};

	/**
	 * 获取当前日期
	 * 
	 * @return 当前系统时间，时分秒置零
	 */
	public Calendar GetTodayDate() {
		// Hours, minutes and seconds are zeroed; milliseconds are kept.
		Calendar cal_Today = Calendar.getInstance();
		cal_Today.set(Calendar.HOUR_OF_DAY, 0);
		cal_Today.set(Calendar.MINUTE, 0);
		cal_Today.set(Calendar.SECOND, 0);
		cal_Today.setFirstDayOfWeek(Calendar.MONDAY);
		return cal_Today;
	}

	/**
	 * 通过本月第一天得到前一个星期一
	 */
	public Calendar GetStartDate() {
		// Always uses the current month with a Monday first day; the step back matches the MONDAY
		// branch of UpdateStartDateForMonth.
		Calendar cal_Now = Calendar.getInstance();
		// 设置本月第一天
		cal_Now.set(Calendar.DATE, 1);
		cal_Now.set(Calendar.HOUR_OF_DAY, 0);
		cal_Now.set(Calendar.MINUTE, 0);
		cal_Now.set(Calendar.SECOND, 0);
		cal_Now.setFirstDayOfWeek(Calendar.MONDAY);

		int iDay = 0;
		iDay = cal_Now.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
		if (iDay < 0)
			iDay = 6;
		cal_Now.add(Calendar.DAY_OF_WEEK, -iDay);
		return cal_Now;
	}

	/**
	 * 由起始日期得到日历最后一格的日期
	 */
	public Calendar GetEndDate(Calendar startDate) {
		// A clone plus 41 days gives the 42nd cell, leaving the caller's calendar unchanged.
		Calendar endDate = (Calendar) startDate.clone();
		endDate.add(Calendar.DAY_OF_MONTH, 41);

		return endDate;
	}

	/** 获取日期字符串的前10位（yyyy-mm-dd） */
	private String getDateFromString(String dateStr) {
		// A null input gives null; a string shorter than 10 characters throws.
		if (dateStr != null) {
			String date = dateStr.substring(0, 10);
			return date;
		} else {
			return null;
		}
	}

	public String StringData(int year, int month, int day) {
		final Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// While no date has been picked, the arguments are ignored and today's date is formatted;
		// set keeps the current time of day.
		if (mTrackerDate != 1) {
			c.set(year, month, day);
		}

		String mYear = String.valueOf(c.get(Calendar.YEAR));// 获取当前年份
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		String mDay = checkDateString(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));// 获得当前日期为星期几

		if ("1".equals(mWay)) {
			mWay = "日";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}

		return "周" + mWay + "，" + mYear + "年" + mMonth + "月" + mDay + "日";
	}

	/** 设置记录数据表 */
	private void setTrackerList(long workout_id, long exercise_id, String date) {
		// The old cursor is closed before the new query replaces the shared field.
		if (mCursor != null) {
			mCursor.close();
		}
		mCursor = LogProvider.getLogCursor(workout_id, exercise_id, date);
		if (mCursor != null) {
			// Rows come ordered by set_nr, so the next set follows the last one.
			mTrackerSetNr = mCursor.moveToLast()
					? mCursor.getInt(mCursor.getColumnIndex("set_nr")) + 1 : 1;
			// A new adapter for each query; the adapter does not requery on its own.
			logAdapter = new TrackerLogAdapter(getApplicationContext(), mCursor);
			tracker_list.setAdapter(logAdapter);
		}
	}

	/**
	 * Same effect as onDateSetListener: it updates the button text, the day key and the set list.
	 */
	public void onDateSet(DatePicker arg0, int year, int month, int day) {
		tracker_dater.setText(StringData(year, month, day));
		mTrackerDate = year;
		date = GetDateShortString(year, month, day);
		setTrackerList(workout_id, exercise_id, date);
	}

	/**
	 * 显示Toast
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            内容对应的资源ID
	 * @param duration
	 *            显示时长
	 */
	public static void showToast(Context context, int resId, int duration) {
		// The first call creates the toast with the given context; later calls only change its
		// text and duration.
		if (mToast == null) {
			mToast = Toast.makeText(context, resId, duration);
		} else {
			mToast.setText(resId);
			mToast.setDuration(duration);
		}

		mToast.show();
	}

	/**
	 * Copies the opened row's identity into a new log and adds the entered reps, weight and note.
	 * Without mTracker it returns an empty TrackerLog; the ids in mTracker must parse as longs.
	 */
	private static TrackerLog getLog(String reps, String weight, String note) {
		TrackerLog l = new TrackerLog();
		if (mTracker != null) {
			l.setExercise_name(mTracker.get("exercise_name"));
			l.setWorkout_id(Long.valueOf(mTracker.get("workout_id")));
			l.setWorkout_name(mTracker.get("workout_name"));
			l.setReps(reps);
			l.setWeight(weight);
			l.setNotes(note);
			l.setExercise_id(Long.valueOf(mTracker.get("exercise_id")));
			l.setExercise_musclegroup(mTracker.get("exercise_musclegroup"));
			l.setSuperset(mTracker.get("superset"));
			// The shown day, which the date button may have changed, at the opened set's time.
			l.setDate(date + mTracker.get("date").substring(10));
			// Uses the number that setTrackerList computed from the stored sets.
			l.setSet_nr(mTrackerSetNr);

		}

		return l;
	}

	View.OnClickListener mPluslListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The text is read first, then the keyboard is hidden.
			String reps_nr = tracker_reps_nr.getText().toString();
			String weight = tracker_weight.getText().toString();
			String note = tracker_note.getText().toString();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			boolean isOpen = imm.isActive();  
			if (isOpen)//isOpen若返回true，则表示输入法打开  
			{  
			  imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  
			} 
			// A log is added only when StringUtils.isNotBlankString accepts the reps text; otherwise a
			// toast asks for reps.
			if (StringUtils.isNotBlankString(reps_nr)) {
				// Without an opened row nothing is stored and no message is shown.
				if (mTracker != null) {
					LogProvider.addLog(getLog(reps_nr, weight, note));
					// The requery shows the new row and moves mTrackerSetNr past it.
					setTrackerList(workout_id, exercise_id, date);
				}
			} else {
				showToast(getApplicationContext(), R.string.tracker_must_reps, Toast.LENGTH_LONG);
			}
		}
	};

	// 点击按钮，查上个月
	class Pre_MonthOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Clearing the selection means updateCalendar selects no cell, so the name list stays
			// empty for the new month.
			calSelected.setTimeInMillis(0);
			iMonthViewCurrentMonth--;
			// Wraps from January back to December of the previous year.
			if (iMonthViewCurrentMonth == -1) {
				iMonthViewCurrentMonth = 11;
				iMonthViewCurrentYear--;
			}
			// Day 1 is set before the month so a day such as 31 cannot roll over into the
			// following month when it moves into a shorter month.
			calStartDate.set(Calendar.DAY_OF_MONTH, 1);

			calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
			calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);
			calStartDate.set(Calendar.HOUR_OF_DAY, 0);
			calStartDate.set(Calendar.MINUTE, 0);
			calStartDate.set(Calendar.SECOND, 0);
			calStartDate.set(Calendar.MILLISECOND, 0);

			UpdateStartDateForMonth();
			// The grid range for initLogDateList follows the new grid start.
			startDate = (Calendar) calStartDate.clone();
			endDate = GetEndDate(startDate);
			new Thread() {
				public void run() {
					int day = GetNumFromDate(calToday, startDate);
					if (calendar_Hashtable != null && calendar_Hashtable.containsKey(day)) {
						dayvalue = calendar_Hashtable.get(day);
					}
				}

			}.start();
			initLogDateList();
			// 清空训练名称列表
			if (nameListAdapter != null && nameListAdapter.getCount() > 0) {
				nameListAdapter.clear();
				workoutNameList.setAdapter(nameListAdapter);
			}
			// With calSelected at 0, no cell matches, so daySelected is null and the block below
			// is skipped.
			DateWidgetDayCell daySelected = updateCalendar();
			if (daySelected != null) {
				daySelected.requestFocus();
				calSelected.setTimeInMillis(daySelected.getDate().getTimeInMillis());
				setWorkoutNameListData();
			}
		}
	}

	// 点击按钮，查下个月
	class Next_MonthOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			calSelected.setTimeInMillis(0);
			iMonthViewCurrentMonth++;
			// Wraps from December to January of the next year.
			if (iMonthViewCurrentMonth == 12) {
				iMonthViewCurrentMonth = 0;
				iMonthViewCurrentYear++;
			}
			// Day 1 comes first for the same rollover reason as in the previous-month handler;
			// UpdateStartDateForMonth zeroes the hours, minutes and seconds.
			calStartDate.set(Calendar.DAY_OF_MONTH, 1);

			calStartDate.set(Calendar.MONTH, iMonthViewCurrentMonth);
			calStartDate.set(Calendar.YEAR, iMonthViewCurrentYear);

			UpdateStartDateForMonth();
			startDate = (Calendar) calStartDate.clone();
			endDate = GetEndDate(startDate);
			new Thread() {
				public void run() {
					int day = 5;
					if (calendar_Hashtable != null && calendar_Hashtable.containsKey(day)) {
						dayvalue = calendar_Hashtable.get(day);
					}

				}

			}.start();
			initLogDateList();
			if (nameListAdapter != null && nameListAdapter.getCount() > 0) {
				nameListAdapter.clear();
				workoutNameList.setAdapter(nameListAdapter);
			}
			DateWidgetDayCell daySelected = updateCalendar();
			if (daySelected != null) {
				daySelected.requestFocus();
				calSelected.setTimeInMillis(daySelected.getDate().getTimeInMillis());
				setWorkoutNameListData();
			}

		}

	}

	private void ToQuitTheApp() {

		// Second press within the 3-second window: it goes to the home screen and ends the
		// process.
		if (isExit) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		} else {
			isExit = true;
			Toast.makeText(this, R.string.press_exit, Toast.LENGTH_SHORT).show();
			// After 3000 ms the handler clears isExit, so a later press starts over with the
			// toast.
			mHandler.sendEmptyMessageDelayed(MESSAGE_EXIT, 3000);
		}
	}

	/**
	 * Only MESSAGE_EXIT is handled, and it re-arms the exit prompt.
	 */
	static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MESSAGE_EXIT) {
				isExit = false;
			}
		}
	};

	/**
	 * Shows the sets of the detail screen from mCursor, one row per stored log.
	 */
	private class TrackerLogAdapter extends CursorAdapter {
		Context mContext;
		protected LayoutInflater mInflater;

		public TrackerLogAdapter(Context context, Cursor cursor) {
			// The false flag turns off automatic requery; setTrackerList builds a new adapter
			// after each change instead.
			super(context, cursor, false);
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			final TrackerLog l = new TrackerLog();
			l.log_id = cursor.getLong(cursor.getColumnIndex("_id"));
			l.exercise_name = cursor.getString(cursor.getColumnIndex("exercise_name"));
			l.workout_id = cursor.getLong(cursor.getColumnIndex("workout_id"));
			l.workout_name = cursor.getString(cursor.getColumnIndex("workout_name"));
			l.set_nr = cursor.getInt(cursor.getColumnIndex("set_nr"));
			l.weight = cursor.getString(cursor.getColumnIndex("weight"));
			l.reps = cursor.getString(cursor.getColumnIndex("reps"));
			l.notes = cursor.getString(cursor.getColumnIndex("notes"));
			l.date = cursor.getString(cursor.getColumnIndex("date"));
			l.exercise_musclegroup = cursor.getString(cursor
					.getColumnIndex("exercise_musclegroup"));
			l.exercise_id = cursor.getLong(cursor.getColumnIndex("exercise_id"));
			l.superset = cursor.getString(cursor.getColumnIndex("superset"));

			ImageView tracker_item_note = (ImageView) view.findViewById(R.id.tracker_item_note);
			TextView tracker_item_text = (TextView) view.findViewById(R.id.tracker_item_text);
			// The shown number is the row's place in the list, not the stored set_nr.
			String logStr = getResources().getString(R.string.tracker_log_num) + (cursor.getPosition() + 1) + ": ";
			// A null weight or reps is left out of the row text; with both present, the text reads
			// as the number label and position, then weight, tracker_set_nr, the x separator, reps
			// and tracker_reps_nr.
			if (l.weight != null) {
				logStr += l.weight + getResources().getString(R.string.tracker_set_nr) + TRACKERLOG_X;
			}
			if (l.reps != null) {
				logStr += l.reps + getResources().getString(R.string.tracker_reps_nr);
			}
			// INVISIBLE keeps the icon's space, so rows stay aligned whether or not they have a
			// note.
			if (StringUtils.isNotBlankString(l.notes)) {
				tracker_item_note.setVisibility(View.VISIBLE);
			} else {
				tracker_item_note.setVisibility(View.INVISIBLE);
			}
			tracker_item_text.setText(logStr);
			// Tapping a set copies its weight, reps and note into the input fields, ready to be
			// added again.
			tracker_item_text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tracker_weight.setText(l.weight);
					tracker_reps_nr.setText(l.reps);
					tracker_note.setText(l.notes);
				}
			});
			// Only the edit layout has the delete views; the delete text stays hidden until its
			// image is tapped, and its tag carries the log_id.
			if (WORKOUT_LOG_LIST_EDIT_STATUS) {
				// 动态设置各个Item布局属性参数
				final TextView mLayDelView = (TextView) view.findViewById(R.id.item_text_del);
				mLayDelView.setVisibility(View.GONE);
				mLayDelView.setTag(l.log_id);
				mItemDelView = (ImageView) view.findViewById(R.id.item_image_del);
				mItemDelView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mLayDelView != null) {
							mLayDelView
									.setVisibility(mLayDelView.getVisibility() == View.GONE ? View.VISIBLE
											: View.GONE);
						}
					}
				});
				mLayDelView.setOnClickListener(mLogItemDelListener);
			}
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			View v;
			if (WORKOUT_LOG_LIST_EDIT_STATUS) {
				v = mInflater.inflate(R.layout.tracker_list_item_edit, parent, false);
			} else {
				v = mInflater.inflate(R.layout.tracker_list_item, parent, false);
			}
			return v;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Positions the shared mCursor; a position beyond the rows throws.
			if (!mCursor.moveToPosition(position)) {
				throw new IllegalStateException("couldn't move cursor to position " + position);
			}

			View v;
			// A recycled view is reused only when it carries a tag; otherwise a fresh view is
			// inflated for the current edit flag.
			if (convertView == null || convertView.getTag() == null) {
				v = newView(mContext, mCursor, parent);
			} else {
				v = convertView;
			}
			bindView(v, mContext, mCursor);

			return v;
		}

	}

	/**
	 * Rows for the list screen, built from logList maps; each call inflates a new view, and rows
	 * whose isTitle is YES also show an icon and the exercise name.
	 */
	private class TrackerLogListadapter extends BaseAdapter {
		Context mContext;

		public TrackerLogListadapter(Context context) {
			mContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 取出集合元素
			String isTitle = logList.get(position).get("isTitle");
			// These locals shadow the static fields and reach mPencilListener only through the
			// view tags set below.
			long workout_id = Long.valueOf(logList.get(position).get("workout_id"));
			long exercise_id = Long.valueOf(logList.get(position).get("exercise_id"));
			String date = logList.get(position).get("date");
			String exercise_name = logList.get(position).get("exercise_name");
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.trackerlog_list_item, null);

			layItemNr = (LinearLayout) view.findViewById(R.id.tracker_log_item);
			layItemTitle = (LinearLayout) view.findViewById(R.id.tracker_log_title);

			// 动态设置各个Item布局属性参数
			layItemTitle.setVisibility(View.GONE);
			mItemTextViewNr = (TextView) view.findViewById(R.id.item_text_nr);
			itemTextDescribe = (TextView) view.findViewById(R.id.item_text_describe);
			String notes = logList.get(position).get("notes");
			if (StringUtils.isNotBlankString(notes) && notes != "null") {
				itemTextDescribe.setVisibility(View.VISIBLE);
				itemTextDescribe.setText(notes);
			} else {
				itemTextDescribe.setVisibility(View.GONE);
			}
			// 记录序号、重量与次数
			String showNr = getResources().getString(R.string.tracker_log_num) + " " + (position + 1) + " : "
					+ logList.get(position).get("weight") + getResources().getString(R.string.tracker_set_nr)
					+ TRACKERLOG_X + logList.get(position).get("reps")
					+ getResources().getString(R.string.tracker_reps_nr);

			mItemTextViewNr.setText(showNr);
			if (isTitle.equals("YES")) {
				layItemTitle.setVisibility(View.VISIBLE);
				mItemImageView = (ImageView) view.findViewById(R.id.item_image);
				mItemTextViewTitle = (TextView) view.findViewById(R.id.item_text);
				String imageSrc = logList.get(position).get("icon");

				if (imageSrc != null) {
					// The icon value is parsed as a drawable resource id; 0 leaves the layout's
					// own image.
					int imageRer = Integer.parseInt(imageSrc);
					if (imageRer != 0) {
						mItemImageView.setImageResource(imageRer);
					}
				}
				mItemTextViewTitle.setText(logList.get(position).get("exercise_name"));
			}
			layItemNr.setTag(R.id.tag_workout_id, workout_id);
			layItemNr.setTag(R.id.tag_exercise_id, exercise_id);
			// Stored as yyyy-MM-dd, which is the form that setTrackerList queries with.
			layItemNr.setTag(R.id.tag_date, getDateFromString(date));
			layItemNr.setTag(R.id.exercise_name, exercise_name);
			layItemNr.setTag(R.id.position_id, position);
			layItemNr.setOnClickListener(mPencilListener);
			return view;
		}

		@Override
		public int getCount() {
			// A null logList reports no rows rather than throwing.
			return logList != null ? logList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return logList != null && logList.size() > 0 && position >= 0 && position < logList.size() ? logList
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id; rows have no stable ids.
			return position;
		}
	}

	/**
	 * ListView数据适配器
	 *
	 */
	@SuppressWarnings("rawtypes")
	private class WorkOutNameAdapter extends ArrayAdapter {
		Context mContext;
		List<String> nameList;

		public WorkOutNameAdapter(Context context, int resource, int textViewResourceId, List objects) {
			super(context, resource, textViewResourceId, objects);
			mContext = context;
			// getCount and getItem read this list rather than the copy held by ArrayAdapter, so
			// the counts agree only while both reflect the same contents.
			nameList = objects;
		}

		@Override
		public int getCount() {
			return nameList != null ? nameList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return nameList != null && nameList.size() > 0 && position >= 0 && position < nameList.size() ? nameList
					.get(position) : null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// super.getView inflates trackerlog_name_list_item; the name is then written to
			// item_text again.
			View view = super.getView(position, convertView, parent);
			final TextView nameview = (TextView) view.findViewById(R.id.item_text);
			nameview.setText(getItem(position).toString());
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					setLayoutVisibility(LogProvider.TRACKERLOG_TYPE_LIST);
					String workoutName = nameview.getText().toString();
					// The log query uses the selected day as yyyy-MM-dd together with the tapped
					// name.
					String time = GetDateShortString(calSelected);
					logList = LogProvider.getTrackerLogList(workoutName, time);
					workoutLogListTitle.setText(StringData(calSelected));
					logListAdapter = new TrackerLogListadapter(getApplicationContext());
					// A new adapter is built over the logList just loaded, so the list screen
					// shows that workout's sets.
					workoutLogList.setAdapter(logListAdapter);
				}

			});
			return view;
		}

	}

}
