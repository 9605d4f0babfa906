/*
 * Runs a workout screen as a state machine keyed by the static SHOW_TYPE. The screens are a list
 * of workout titles, one workout's exercise rows, an exercise detail with tabs, a tracker that
 * logs sets for one exercise, a title edit and add form, and a two-step picker that adds exercises
 * by muscle group. Click, title-bar and Back handlers first change SHOW_TYPE and the edit flags,
 * then call resetLayout, which shows one panel and relabels the shared MainTabFrame title bar;
 * getView picks row layouts from the same state. Data is read and written through static calls on
 * WorkOutProvider, ExerciseProvider and LogProvider. Most state is static, so it outlives a single
 * activity instance within the process.
 */
package com.cyrovan.fitnesspoint.workout;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.cyrovan.fitnesspoint.R;
import com.cyrovan.fitnesspoint.model.StatusInfo;
import com.cyrovan.fitnesspoint.model.TrackerLog;
import com.cyrovan.fitnesspoint.model.WorkOut;
import com.cyrovan.fitnesspoint.providers.ExerciseProvider;
import com.cyrovan.fitnesspoint.providers.LogProvider;
import com.cyrovan.fitnesspoint.providers.WorkOutProvider;
import com.cyrovan.fitnesspoint.util.MMAlert;
import com.cyrovan.fitnesspoint.util.MusclesStringUtil;
import com.cyrovan.fitnesspoint.util.picBar;
import com.valnevex.lib.baseworld.activity.AdapterActivity;
import com.valnevex.lib.baseworld.main.MainTabFrame;
import com.valnevex.lib.baseworld.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * listData rows are string maps whose keys depend on the screen, such as name, exercise_name,
 * workout_id, exercise_index, is_separator, image and maxnr; the same list and adapter serve every
 * list-based screen.
 */
public class WorkOutTabActivity extends AdapterActivity<Map<String, String>>
		implements DatePickerDialog.OnDateSetListener {

	/**
	 * The only message code mHandler acts on; it is posted with a delay to disarm the double-press
	 * exit.
	 */
	private static final int MESSAGE_EXIT = 1;

	// 编辑菜单选择项
	private static final int MENU_EDIT_ROWS = 0;
	/**
	 * The values are compared with the whichButton index that MMAlert passes back from the edit
	 * menu in editOnClickListener.
	 */
	private static final int MENU_ADD_EXERCISES = 1;
	private static final int MENU_ADD_SEPARATOR = 2;

	/**
	 * Public and static, so the last screen survives a new instance of the activity, and
	 * onResume's resetLayout reopens it. Every handler that navigates sets this before calling
	 * resetLayout.
	 */
	public static int SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_TITLE;

	/**
	 * Replaced with a new adapter on every setTrackerList call.
	 */
	private TrackerLogAdapter logAdapter;

	/**
	 * Scroll offsets saved separately for the title list and the exercise list, so each list is
	 * scrolled back where it was when the user returns; setListData and onBackPressed apply them.
	 */
	private static int S_POSITION_TITLE_X = 0, S_POSITION_TITLE_Y = 0,
			S_POSITION_LIST_X = 0, S_POSITION_LIST_Y = 0;

	/**
	 * Row views that getView overwrites on every call, so they only refer to the row bound last.
	 */
	private TextView mItemTextView = null;
	private ImageView mItemImageView = null;
	private ImageView mPencilImageView = null;
	private TextView mItemDescribeTextView = null;
	private ImageView mItemArrowView = null;
	private ImageView mItemDelView = null;

	/**
	 * The three panels that take turns with listView; resetLayout keeps at most one of them
	 * visible per screen.
	 */
	LinearLayout exerciseLayout = null, exerciseTracker = null,
			exerciseTitleModify = null;
	EditText exerciseName = null, muscleGroup = null;
	private TabHost tabHost = null;

	/**
	 * Exercise last passed to setExerciseDetail; resetLayout shows it again for the DETAIL and
	 * TRACKER screens.
	 */
	private static StatusInfo exercise = null;

	/**
	 * One Toast is kept and reused, so a new message replaces the text of the one showing instead
	 * of queuing another.
	 */
	private static Toast mToast = null;

	private LinearLayout linearLayout;
	/**
	 * Image strip built from the exercise's bitmaps and placed in the first tab.
	 */
	private picBar myView;

	EditText tracker_exercise_name;

	/**
	 * Holds the view with id tracker_set_nr; its text is stored as the log's weight.
	 */
	EditText tracker_weight;
	EditText tracker_reps_nr;
	ImageView tracker_add_log;
	Button tracker_dater;
	EditText tracker_note;
	ListView tracker_list;

	/**
	 * Edit boxes shared by the MODIFY and ADD_TITLE screens.
	 */
	EditText workoutTitleModify;
	EditText workoutDescriptionModify;

	RelativeLayout lastbutton;
	WorkOutProvider mInstance;

	/**
	 * The log cursor behind logAdapter; setTrackerList closes it before opening the next.
	 * TrackerLogAdapter.getView reads this static field, not its own cursor.
	 */
	private static Cursor mCursor;
	/**
	 * The workout-list row whose pencil was tapped; it supplies workout_id, exercise_index and the
	 * other fields copied into every new log.
	 */
	private static Map<String, String> mTracker;
	private static List<Map<String, String>> mTrackerlistData;

	/**
	 * workoutTitleString keeps a title as it was before editing and is passed as the key to
	 * updateworkoutName; workoutName is the opened workout, used to load its rows and stamped on
	 * rows added to it.
	 */
	private static String workoutTitleString, workoutName;
	/**
	 * mTrackerSetNr is the set number the next log gets; mTrackerOrderNr is the order number a new
	 * separator gets.
	 */
	private static int mTrackerSetNr = 1, mTrackerOrderNr = -1;
	/**
	 * A value of 1 means the tracker date is today; a picked date stores its year here, and
	 * StringData then uses the picked day.
	 */
	private static int mTrackerDate = 1;

	static final Calendar now = Calendar.getInstance();
	/**
	 * Written only by StringData: TRACKER_DATE is the zero-padded day used to query logs,
	 * TRACKER_DATE_LONG is the timestamp saved with a new log.
	 */
	private static String TRACKER_DATE = "";
	private static String TRACKER_DATE_LONG = "";

	/**
	 * Joins the set or weight part and the reps part in row text, so 3 and 10 read "3 x 10".
	 */
	private static final String TRACKERLOG_X = " x ";
	/**
	 * Edit-mode flags, one per screen: title list, add-exercise step, exercise list and log list.
	 * They change which layouts getView and newView inflate and how the title bar is labelled.
	 */
	private static boolean WORKOUT_TITLE_MODIFY_STATUS = false,
			WORKOUT_LIST_ADD_STATUS = false, WORKOUT_LIST_EDIT_STATUS = false,
			WORKOUT_LOG_LIST_EDIT_STATUS = false;

	/**
	 * Filter values for the add-exercise step: tapping muscle-group row p selects categorys[p], so
	 * the order has to follow the rows that setMuscleGroupListData produces.
	 */
	public static String[] categorys = { "all", "Abdominals", "Arms", "Back",
			"Chest", "Shoulders", "Legs", "Cardio", "Stretch" };

	/**
	 * categoryString is the musclegroup filter passed to ExerciseProvider; categoryTitle is shown
	 * in the title bar during the exercise step.
	 */
	private String categoryString, categoryTitle;

	VelocityTracker velocityTracker;

	/**
	 * Exercises ticked in the add step, keyed by their _id string with the whole row map as value.
	 * onItemClick toggles entries, getView draws check marks from it, getWorkOutList turns it into
	 * rows, and saving or backing out clears it.
	 */
	private static Map<String, Map> addExecriseListData = new HashMap<String, Map>();

	/**
	 * Highest order number in the open workout, taken from the last row's maxnr, or -1 when it has
	 * no rows. getWorkOutList increments it for each exercise added, so with maxnr 4, two new
	 * exercises get 5 and 6.
	 */
	private static int maxNr = -1;

	// 收到退出消息后重置退出标志
	static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// MESSAGE_EXIT arrives 3000 ms after the first Back press on the title list and
			// disarms the pending exit.
			if (msg.what == MESSAGE_EXIT) {
				isExit = false;
			}
		}
	};

	@Override
	protected void setLayoutView() {
		setContentView(R.layout.workout_tab_activity);
		setListView(R.id.workout_tab_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.setOn(this, 1);
		// 按固定时间间隔发送统计日志
		StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);
		// Clears a workout name left in the static field by an earlier instance.
		workoutName = null;
		mInstance = WorkOutProvider.getInstance(this);
		exerciseLayout = (LinearLayout) findViewById(R.id.exercise_detail);
		exerciseTracker = (LinearLayout) findViewById(R.id.exercise_tracker);
		exerciseTitleModify = (LinearLayout) findViewById(R.id.exercise_title_modify);
		exerciseName = (EditText) findViewById(R.id.exerciseName);
		muscleGroup = (EditText) findViewById(R.id.muscleGroup);

		tabHost = (TabHost) this.findViewById(R.id.exercise_tabhost);
		// setup() has to run before addTab when the TabHost is not hosted by a TabActivity.
		tabHost.setup();
		tabHost.addTab(tabHost
				.newTabSpec("tab_1")
				.setContent(R.id.exercise_tab1)
				.setIndicator(
						getResources().getText(R.string.exercise_tab1_title)));
		tabHost.addTab(tabHost
				.newTabSpec("tab_2")
				.setContent(R.id.exercise_tab2)
				.setIndicator(
						getResources().getText(R.string.exercise_tab2_title)));
		tabHost.addTab(tabHost
				.newTabSpec("tab_3")
				.setContent(R.id.exercise_tab3)
				.setIndicator(
						getResources().getText(R.string.exercise_tab3_title)));

		tabHost.setCurrentTab(0);
		{
			// Each tab indicator's title view is re-anchored inside its RelativeLayout.
			TabWidget tabWidget = tabHost.getTabWidget();
			for (int i = 0; i < tabWidget.getChildCount(); i++) {
				TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(
						android.R.id.title);

				// 标签文字取消底部对齐，改为居中
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
				// In addRule, 0 removes a rule, so the title moves from bottom-aligned to centred.
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			}
		}

		tracker_exercise_name = (EditText) findViewById(R.id.tracker_exercise_name);

		// The weight box is found by the id tracker_set_nr.
		tracker_weight = (EditText) findViewById(R.id.tracker_set_nr);
		tracker_reps_nr = (EditText) findViewById(R.id.tracker_reps_nr);
		tracker_add_log = (ImageView) findViewById(R.id.tracker_add_log);
		tracker_dater = (Button) findViewById(R.id.tracker_dater);
		tracker_note = (EditText) findViewById(R.id.tracker_note);
		tracker_list = (ListView) findViewById(R.id.tracker_list);
		// The plus button stores a new log from the tracker form.
		tracker_add_log.setOnClickListener(mPluslListener);

		workoutTitleModify = (EditText) findViewById(R.id.workout_title_modify);
		workoutDescriptionModify = (EditText) findViewById(R.id.workout_description_modify);

	}

	/**
	 * Reloads listData for the given list type from WorkOutProvider, filtered by workoutName, and
	 * sets a fresh adapter. It always hides the detail and tracker panels, but callers still need
	 * resetLayout to set the title bar and exerciseTitleModify.
	 */
	public void setListData(int workoutType) {

		listData.clear();
		WorkOutProvider.setWorkOutTitleList(listData, workoutType, workoutName);
		listView.setVisibility(View.VISIBLE);
		listView.setOnScrollListener(listViewscroll);
		exerciseLayout.setVisibility(View.GONE);
		exerciseTracker.setVisibility(View.GONE);
		adapter = new AdapterActivity.Adapter(this);
		listView.setAdapter(adapter);
		if (workoutType == WorkOutProvider.WORKOUT_TYPE_LIST) {
			// Restores the offset the scroll listener saved for that list type.
			listView.scrollTo(S_POSITION_LIST_X, S_POSITION_LIST_Y);
		} else if (workoutType == WorkOutProvider.WORKOUT_TYPE_TITLE) {
			listView.scrollTo(S_POSITION_TITLE_X, S_POSITION_TITLE_Y);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		resetLayout();
		// The title-bar views are static fields of MainTabFrame, so listeners are attached again
		// on every resume to call back into this instance.
		MainTabFrame.mainTabTitleTextViewLeft
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// On the exercise list in edit mode, the left button reads
						// workout_modify_add and opens the muscle-group step of the add picker;
						// outside edit mode it acts as Back. On the title list it only does
						// something in modify mode, where it opens the empty add-title form.
						if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_LIST) {
							if (WORKOUT_LIST_EDIT_STATUS) {
								WORKOUT_LIST_EDIT_STATUS = !WORKOUT_LIST_EDIT_STATUS;
								SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_ADD_LIST;
								setListDataForAddExercise();
								resetLayout();
							} else {
								onBackPressed();
							}
						} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TITLE) {
							if (WORKOUT_TITLE_MODIFY_STATUS) {
								SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_ADD_TITLE;
								resetLayout();
							}
						} else {
							onBackPressed();
						}

					}
				});

		MainTabFrame.mainTabTitleTextViewRight
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// What the right button does depends on SHOW_TYPE; see
						// editOnClickListener.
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
	 * Rebuilds the screen for the current SHOW_TYPE and flags: it reloads or fills the content,
	 * sets which of listView and the three panels is visible, and sets the text and visibility of
	 * the title bar's left, centre and right views and its back arrow. Every navigation path ends
	 * here, so a new screen type needs a branch here, in getView and in onBackPressed.
	 */
	private void resetLayout() {
		if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_LIST) {
			setListData(WorkOutProvider.WORKOUT_TYPE_LIST);
			listView.setVisibility(View.VISIBLE);
			exerciseLayout.setVisibility(View.GONE);
			exerciseTracker.setVisibility(View.GONE);
			exerciseTitleModify.setVisibility(View.GONE);

			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView.setText(workoutName);
			MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.VISIBLE);
			if (WORKOUT_LIST_EDIT_STATUS) {
				MainTabFrame.mainTabTitleTextViewLeft
						.setText(R.string.workout_modify_add);
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.workout_modify_ok);
				MainTabFrame.mainTabBannerTitleLeftArrow
						.setVisibility(View.INVISIBLE);
			} else {
				MainTabFrame.mainTabTitleTextViewLeft
						.setText(MusclesStringUtil.getTabName(this, 1));
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.app_edit);
				MainTabFrame.mainTabBannerTitleLeftArrow
						.setVisibility(View.VISIBLE);

			}
			// maxNr comes from the last row after the list has been reloaded above; an empty
			// workout resets it to -1, so the first added exercise gets order 0.
			if (listData == null || listData.size() == 0) {
				maxNr = -1;
			} else {
				maxNr = Integer.valueOf((listData.get(listData.size() - 1)
						.get("maxnr")));
			}

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TITLE) {
			setListData(WorkOutProvider.WORKOUT_TYPE_TITLE);
			listView.setVisibility(View.VISIBLE);
			exerciseLayout.setVisibility(View.GONE);
			exerciseTracker.setVisibility(View.GONE);
			exerciseTitleModify.setVisibility(View.GONE);

			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView.setText(MusclesStringUtil
					.getTabName(this, 1));
			if (WORKOUT_TITLE_MODIFY_STATUS) {
				MainTabFrame.mainTabTitleTextViewLeft
						.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewLeft
						.setText(R.string.workout_modify_add);
				MainTabFrame.mainTabTitleTextViewRight
						.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.workout_modify_ok);
				MainTabFrame.mainTabBannerTitleLeftArrow
						.setVisibility(View.INVISIBLE);

			} else {
				MainTabFrame.mainTabTitleTextViewLeft
						.setVisibility(View.INVISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.app_edit);
				MainTabFrame.mainTabBannerTitleLeftArrow
						.setVisibility(View.INVISIBLE);
			}
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_DETAIL) {
			// Detail and tracker both redraw the stored exercise, because the static SHOW_TYPE can
			// bring either screen back after a resume.
			setExerciseDetail(exercise);
			listView.setVisibility(View.GONE);
			exerciseLayout.setVisibility(View.VISIBLE);
			exerciseTracker.setVisibility(View.GONE);
			exerciseTitleModify.setVisibility(View.GONE);
			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView
					.setText(R.string.exercise_tab3_title);
			MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft.setText(R.string.app_back);
			MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewRight.setText(R.string.app_edit);
			MainTabFrame.mainTabBannerTitleLeftArrow.setVisibility(View.VISIBLE);

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TRACKER) {
			setExerciseDetail(exercise);
			// setExerciseDetail switches to DETAIL; the tracker stays on.
			SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_TRACKER;
			listView.setVisibility(View.GONE);
			exerciseLayout.setVisibility(View.GONE);
			exerciseTracker.setVisibility(View.VISIBLE);
			exerciseTitleModify.setVisibility(View.GONE);
			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView.setText(MusclesStringUtil
					.getTabName(this, 2));
			MainTabFrame.mainTabTitleTextViewLeft.setText(R.string.app_back);

			// While logs are being edited, only the right button, reading workout_modify_ok, is
			// shown; back and the arrow are hidden until editing ends.
			if (WORKOUT_LOG_LIST_EDIT_STATUS) {
				MainTabFrame.mainTabTitleTextViewRight
						.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.workout_modify_ok);
				MainTabFrame.mainTabTitleTextViewLeft
						.setVisibility(View.INVISIBLE);
				MainTabFrame.mainTabBannerTitleLeftArrow
						.setVisibility(View.INVISIBLE);
			} else {
				MainTabFrame.mainTabTitleTextViewRight
						.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.app_edit);
				MainTabFrame.mainTabTitleTextViewLeft
						.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabBannerTitleLeftArrow
						.setVisibility(View.VISIBLE);
			}

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_MODIFY) {
			// The edit boxes are not touched here; onItemClick and mItemArrowListener fill them
			// with the chosen title and description.
			listView.setVisibility(View.GONE);
			exerciseLayout.setVisibility(View.GONE);
			exerciseTracker.setVisibility(View.GONE);
			exerciseTitleModify.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView.setText("");
			MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft.setText(MusclesStringUtil
					.getTabName(this, 1));
			MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewRight
					.setText(R.string.workout_save_modify);
			MainTabFrame.mainTabBannerTitleLeftArrow.setVisibility(View.VISIBLE);

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_ADD_TITLE) {
			listView.setVisibility(View.GONE);
			exerciseLayout.setVisibility(View.GONE);
			exerciseTracker.setVisibility(View.GONE);
			exerciseTitleModify.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextView
					.setText(R.string.workout_add_title);
			MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft
					.setText(R.string.workout_modify_cal);
			MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewRight
					.setText(R.string.workout_save_modify);
			MainTabFrame.mainTabBannerTitleLeftArrow
					.setVisibility(View.INVISIBLE);

			// Both boxes are cleared each time this branch runs, so any resetLayout while on the
			// add-title screen discards typed text.
			workoutTitleModify.setText("");
			workoutDescriptionModify.setText("");

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_ADD_LIST) {
			listView.setVisibility(View.VISIBLE);
			exerciseLayout.setVisibility(View.GONE);
			exerciseTracker.setVisibility(View.GONE);
			exerciseTitleModify.setVisibility(View.GONE);
			// Adding runs in two steps: the muscle-group list with this flag false, then the
			// exercises of the chosen group with it true.
			if (WORKOUT_LIST_ADD_STATUS) {// 添加锻炼项目
				MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextView.setText(categoryTitle);
				MainTabFrame.mainTabTitleTextViewLeft
						.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewLeft
						.setText(MusclesStringUtil.getTabName(this, 1));
				MainTabFrame.mainTabTitleTextViewRight
						.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.workout_save_modify);
				MainTabFrame.mainTabBannerTitleLeftArrow
						.setVisibility(View.VISIBLE);
			} else { // 添加肌肉组
				MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextView
						.setText(R.string.workout_add_muscle_group_title);
				MainTabFrame.mainTabTitleTextViewLeft
						.setVisibility(View.INVISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.workout_modify_ok);
				MainTabFrame.mainTabBannerTitleLeftArrow
						.setVisibility(View.INVISIBLE);
			}

		}
	}

	AbsListView.OnScrollListener listViewscroll = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Offsets are saved only once scrolling has stopped.
			if (scrollState == SCROLL_STATE_IDLE) {
				if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_LIST) {
					S_POSITION_LIST_X = listView.getScrollX();
					S_POSITION_LIST_Y = listView.getScrollY();
				} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TITLE) {
					S_POSITION_TITLE_X = listView.getScrollX();
					S_POSITION_TITLE_Y = listView.getScrollY();

				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}
	};

	@Override
	protected View getView(int position, View convertView) {
		View view = convertView;

		// is_separator holds "YES" or "NO"; it is compared only on the exercise list.
		String is_separator = this.listData.get(position).get("is_separator");
		if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TITLE) {
			if (WORKOUT_TITLE_MODIFY_STATUS) {
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.workout_tab_list_item_edit, null);
			} else {
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.workout_tab_list_item, null);
			}
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_LIST) {
			if (WORKOUT_LIST_EDIT_STATUS) {
				if (is_separator.equals("YES")) {
					view = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.workout_separator_item_edit, null);
				} else {
					view = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.workout_list_item_edit, null);
				}

			} else {
				if (is_separator.equals("YES")) {
					view = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.workout_separator_item, null);
				} else {
					view = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.workout_list_item, null);
				}

			}
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_DETAIL) {
			view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.exercise_detail, null);
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_ADD_LIST) {
			view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.category_tab_list_item, null);
		}

		// All row layouts share the ids item_text and item_arrow, so these lookups work for every
		// screen type.
		mItemTextView = (TextView) view.findViewById(R.id.item_text);
		mPencilImageView = (ImageView) view.findViewById(R.id.item_arrow);

		if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_LIST) {
			mItemTextView.setText(listData.get(position).get("exercise_name"));
			mItemDescribeTextView = (TextView) view
					.findViewById(R.id.item_text_describe);

			// Deletion takes two taps: the image shows or hides the delete text, and tapping that
			// text deletes the row whose position is stored in its tag.
			if (WORKOUT_LIST_EDIT_STATUS) {
				final TextView mLayDelView = (TextView) view
						.findViewById(R.id.item_text_del);
				mLayDelView.setVisibility(View.GONE);
				mLayDelView.setTag(position);

				mItemDelView = (ImageView) view
						.findViewById(R.id.item_image_del);

				mItemDelView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mLayDelView != null) {
							mLayDelView.setVisibility((mLayDelView
									.getVisibility() == View.GONE) ? View.VISIBLE
									: View.GONE);
						}

					}
				});
				mLayDelView.setOnClickListener(mListItemDelListener);
			}

			// Separator rows get no image, target text or pencil.
			if (is_separator.equals("NO")) {
				mItemImageView = (ImageView) view.findViewById(R.id.item_image);
				String imageSrc = listData.get(position).get("image");
				if (imageSrc != null) {

					// "image" holds a drawable resource id as a decimal string; 0 leaves the
					// layout's default image.
					int imageRer = Integer.parseInt(imageSrc);
					if (imageRer != 0) {
						mItemImageView.setImageResource(imageRer);
					}
				}

				if (WORKOUT_LIST_EDIT_STATUS) {
					mItemDescribeTextView
							.setText(R.string.workout_edit_description);
				} else {
					// Builds the target text: set "3" and reps "10" give "3 x 10", reps "10" alone
					// gives "10", and set "3" alone gives "3 x ". If both are missing the line is
					// hidden.
					String target_set_nr = listData.get(position).get(
							"target_set_nr");
					String target_reps_nr = listData.get(position).get(
							"target_reps_nr");
					String tempTargetString = "";
					if (StringUtils.isNotNullString(target_set_nr)) {
						tempTargetString = target_set_nr + TRACKERLOG_X;
					}
					if (StringUtils.isNotNullString(target_reps_nr)) {
						tempTargetString = tempTargetString + target_reps_nr;
					}
					if (StringUtils.isNotNullString(tempTargetString)) {
						mItemDescribeTextView.setText(tempTargetString);
						mItemDescribeTextView.setVisibility(View.VISIBLE);
					} else {
						mItemDescribeTextView.setVisibility(View.GONE);
					}

					// 铅笔编辑
					if (mPencilImageView != null) {
						// The pencil's view id is replaced with the row position, and
						// mPencilListener reads v.getId() back as the index into listData.
						mPencilImageView.setId(position);
						mPencilImageView.setOnClickListener(mPencilListener);
					}
				}

			}

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TITLE) {
			mItemTextView.setText(listData.get(position).get("name"));

			if (WORKOUT_TITLE_MODIFY_STATUS) {
				final TextView mLayDelView = (TextView) view
						.findViewById(R.id.item_text_del);
				mLayDelView.setVisibility(View.GONE);
				mLayDelView.setTag(position);

				mItemDelView = (ImageView) view
						.findViewById(R.id.item_image_del);

				mItemDelView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mLayDelView != null) {
							mLayDelView.setVisibility((mLayDelView
									.getVisibility() == View.GONE) ? View.VISIBLE
									: View.GONE);
						}

					}
				});
				mLayDelView.setOnClickListener(mItemDelListener);
			} else {
				// Outside modify mode the arrow opens the edit form for that title; its tag holds
				// the row position.
				mItemArrowView = (ImageView) view
						.findViewById(R.id.item_arrow);
				mItemArrowView.setTag(position);
				mItemArrowView.setOnClickListener(mItemArrowListener);
			}

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TRACKER) {
			if (tracker_add_log != null) {
				tracker_add_log.setId(position);
			}
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_ADD_LIST) {
			mItemTextView.setText(listData.get(position).get("name"));
			String _id = this.listData.get(position).get("_id");
			mItemImageView = (ImageView) view.findViewById(R.id.item_image);

			mItemArrowView = (ImageView) view.findViewById(R.id.item_arrow);

			// The add-step rows carry an image resource id that is parsed without a null check.
			mItemImageView.setImageResource(Integer.parseInt(this.listData
					.get(position).get("image")));

			// In the exercise step the arrow view shows a check mark only for ids already in
			// addExecriseListData, so ticks survive rebinding; in the group step it shows a plain
			// arrow.
			if (WORKOUT_LIST_ADD_STATUS) {
				mItemArrowView.setImageResource(R.drawable.checkxx2x);
				if (addExecriseListData.containsKey(_id)) {
					mItemArrowView.setVisibility(View.VISIBLE);
				} else {
					mItemArrowView.setVisibility(View.INVISIBLE);
				}
			} else {
				mItemArrowView.setVisibility(View.VISIBLE);
				mItemArrowView.setImageResource(R.drawable.app_arrow);
			}

		}

		return view;
	}

	private PopupWindow popupWindow;

	/**
	 * Creates the PopupWindow on first use, then shows it at the bottom of the window that holds
	 * the right title-bar button.
	 */
	private void showPopupWindow() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popmenu, null);
		Button button = (Button) view.findViewById(R.id.bt_clear);
		Button button1 = (Button) view.findViewById(R.id.bt_exit);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setContentView(view);
			popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			popupWindow.setAnimationStyle(R.style.popuStyle);
		}
		popupWindow.showAtLocation(MainTabFrame.mainTabTitleTextViewRight,
				Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}

	/**
	 * 输入法处于活动状态时隐藏软键盘
	 * 
	 * @param v 提供窗口令牌的组件
	 * 
	 */
	private void checkSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		// isActive() with no argument reports whether the input method is active at all; hiding
		// goes through the window token of the view passed in.
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏键盘
		}
	}



	/**
	 * With mTrackerDate at 1 the timestamp is recomputed so each log gets the current time; a
	 * picked date keeps the timestamp StringData built when it was picked.
	 */
	private static String getDate() {
		if (mTrackerDate == 1) {
			StringData(0, 0, 0);
		}
		return TRACKER_DATE_LONG;
	}

	/**
	 * The weight argument takes the text of the tracker_weight box, which is filled from
	 * last_weight. When mTracker is null, an empty TrackerLog is returned.
	 */
	private static TrackerLog getLog(String reps, String weight, String note) {
		// The log takes its workout and exercise fields from mTracker, its date from getDate and
		// its set number from mTrackerSetNr, which setTrackerList moves on after each insert.
		TrackerLog l = new TrackerLog();
		if (mTracker != null) {
			l.setExercise_name(mTracker.get("exercise_name"));
			l.setWorkout_id(Long.valueOf(mTracker.get("workout_id")));
			l.setWorkout_name(mTracker.get("name"));
			l.setReps(reps);
			l.setWeight(weight);
			l.setNotes(note);
			l.setExercise_id(Long.valueOf(mTracker.get("exercise_index")));
			l.setExercise_musclegroup(mTracker.get("exercise_musclegroup"));
			l.setSuperset(mTracker.get("superset"));
			l.setDate(getDate());
			l.setSet_nr(mTrackerSetNr);
		}
		return l;
	}

	/**
	 * Reuses the single cached Toast, changing its text and duration, and shows it.
	 */
	public static void showToast(Context context, int resId, int duration) {
		if (mToast == null) {
			mToast = Toast.makeText(context, resId, duration);
		} else {
			mToast.setText(resId);
			mToast.setDuration(duration);
		}
		mToast.show();
	}

	/**
	 * Loads the logs for the current workout and exercise on TRACKER_DATE. The next set number
	 * follows the last stored one.
	 */
	private void setTrackerList() {
		if (mCursor != null) {
			mCursor.close();
		}
		// Queries by the row's workout_id and exercise_index and by TRACKER_DATE, so the list
		// covers one exercise on one day. mTracker has to be set first, as mPencilListener does.
		mCursor = LogProvider.getLogCursor(
				Long.valueOf(mTracker.get("workout_id")),
				Long.valueOf(mTracker.get("exercise_index")), StringShortData());
		if (mCursor != null) {
			// Rows come ordered by set_nr.
			mTrackerSetNr = mCursor.moveToLast()
					? mCursor.getInt(mCursor.getColumnIndex("set_nr")) + 1 : 1;
			logAdapter = new TrackerLogAdapter(this.getApplicationContext(),
					mCursor);
			tracker_list.setAdapter(logAdapter);
		}
	}


	/**
	 * Returns the padded day StringData last computed; it stays empty until StringData has run.
	 */
	public static String StringShortData() {
		return TRACKER_DATE;
	}


	/**
	 * Builds a calendar in GMT+8 and uses the current moment when mTrackerDate is 1, or else the
	 * given year, 0-based month and day at the current time of day. It updates both static date
	 * strings and returns a weekday and date label for the date button. Month index 2 becomes "3"
	 * and is padded to "03" in TRACKER_DATE. In TRACKER_DATE_LONG the month and day are written as
	 * read, with hour 9 as "09" and minute 7 as "7".
	 */
	public static String StringData(int year, int month, int day) {
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		if (mTrackerDate != 1) {
			c.set(year, month, day);
		}
		String mYear = String.valueOf(c.get(Calendar.YEAR)); // 年份
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 月份
		String mDay = checkDateString(c.get(Calendar.DAY_OF_MONTH));// 日期号码
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		String mHour = checkDateString(c.get(Calendar.HOUR_OF_DAY));
		String mMinute = String.valueOf(c.get(Calendar.MINUTE));
		String mSecond = String.valueOf(c.get(Calendar.SECOND));

		// Calendar numbers days of the week 1 for Sunday through 7 for Saturday; each number is
		// turned into the character shown after 周 in the label.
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
		// mDay is already padded, so Integer.valueOf("05") gives 5 and padding yields "05" again.
		TRACKER_DATE = mYear + "-"
				+ checkDateString(Integer.valueOf(mMonth)) + "-"
				+ checkDateString(Integer.valueOf(mDay));

		TRACKER_DATE_LONG = mYear + "-" + mMonth + "-" + mDay + " " + mHour
				+ ":" + mMinute + ":" + mSecond;
		return "周" + mWay + "，" + mYear + "年" + mMonth + "月" + mDay + "日";
	}



	/**
	 * Pads values below ten with a leading zero: 7 gives "07" and 12 gives "12".
	 */
	private static String checkDateString(int date) {
		return (date < 10) ? "0" + date : String.valueOf(date);
	}



	/**
	 * Shows an exercise on the detail panel; null does nothing and leaves SHOW_TYPE as it was.
	 * Otherwise it switches to the first tab and sets SHOW_TYPE to DETAIL, which is why the
	 * TRACKER branch of resetLayout sets it back after calling this.
	 */
	private void setExerciseDetail(StatusInfo s) {
		String itemName;
		if (s != null) {
			tabHost.setCurrentTab(0);
			SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_DETAIL;
			listView.setVisibility(View.GONE);
			exerciseLayout.setVisibility(View.VISIBLE);
			exerciseTracker.setVisibility(View.GONE);

			if (s != null) {
				exercise = s;
				itemName = s.name;
				String exerciseNameText;
				// A name ending in "N" is shown without that last character, so "PushupN" appears
				// as "Pushup".
				if (itemName.endsWith("N")) {
					exerciseNameText = itemName
							.substring(0, itemName.length() - 1);
				} else {
					exerciseNameText = itemName;
				}

				exerciseName.setText(exerciseNameText);

				muscleGroup.setText(s.musclegroup);

			}

			String primary_muscle = s.primary_muscle, secondary_muscle = s.secondary_muscle;
			ImageView primary_muscle_view, secondary_muscle_view;
			// Muscle images are set only when the field is present; a null leaves whatever image
			// the view already held.
			if (primary_muscle != null) {
				primary_muscle_view = (ImageView) findViewById(R.id.primary_muscle);
				primary_muscle_view
						.setImageResource(WorkOutProvider.getResId(ExerciseProvider
								.getMuscleGroupName(primary_muscle,
										ExerciseProvider.MUSCLE_PM_TYPE)));
			}
			if (secondary_muscle != null) {
				secondary_muscle_view = (ImageView) findViewById(R.id.secondary_muscle);
				secondary_muscle_view
						.setImageResource(WorkOutProvider.getResId(ExerciseProvider
								.getMuscleGroupName(secondary_muscle,
										ExerciseProvider.MUSCLE_SM_TYPE)));
			}

			TextView exerciseDescription = (TextView) findViewById(R.id.exercise_description);
			exerciseDescription.setText(s.description);

			// The first tab is emptied before the new picBar is added, so repeated calls do not
			// stack strips.
			linearLayout = (LinearLayout) findViewById(R.id.exercise_tab1);
			myView = new picBar(this, ExerciseProvider.getBitmapIds(s.image));
			linearLayout.removeAllViews();
			linearLayout.addView(myView);

		}

	}

	/**
	 * Set by the first Back press on the title list and cleared by mHandler after 3000 ms.
	 */
	private static boolean isExit = false;

	@Override
	public void onBackPressed() {
		if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_LIST) {
			if (WORKOUT_LIST_EDIT_STATUS) {
				WORKOUT_LIST_EDIT_STATUS = !WORKOUT_LIST_EDIT_STATUS;
				resetLayout();
				// Leaving edit mode keeps the list screen; resetLayout reloads it, and the saved
				// offset is reapplied.
				listView.scrollTo(S_POSITION_LIST_X, S_POSITION_LIST_Y);
			} else {
				SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_TITLE;
				setListData(WorkOutProvider.WORKOUT_TYPE_TITLE);
				listView.scrollTo(S_POSITION_TITLE_X, S_POSITION_TITLE_Y);
			}
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_DETAIL) {
			SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_LIST;
			setListData(WorkOutProvider.WORKOUT_TYPE_LIST);
			listView.scrollTo(S_POSITION_LIST_X, S_POSITION_LIST_Y);
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TRACKER) {
			SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_LIST;
			setListData(WorkOutProvider.WORKOUT_TYPE_LIST);
			WORKOUT_LOG_LIST_EDIT_STATUS = false;
			listView.scrollTo(S_POSITION_LIST_X, S_POSITION_LIST_Y);
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_MODIFY) {
			SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_TITLE;
			WORKOUT_TITLE_MODIFY_STATUS = false;
			setListData(WorkOutProvider.WORKOUT_TYPE_TITLE);
			listView.scrollTo(S_POSITION_TITLE_X, S_POSITION_TITLE_Y);
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_ADD_TITLE) {
			SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_TITLE;
			WORKOUT_TITLE_MODIFY_STATUS = false;
			setListData(WorkOutProvider.WORKOUT_TYPE_TITLE);
			listView.scrollTo(S_POSITION_TITLE_X, S_POSITION_TITLE_Y);
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_EDIT_LIST) {

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_ADD_LIST) {
			// From the exercise step, Back drops all ticks and shows the muscle groups again.
			if (WORKOUT_LIST_ADD_STATUS) {
				WORKOUT_LIST_ADD_STATUS = false;
				addExecriseListData.clear();
				setListDataForAddExercise();
			} else {
				SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_LIST;
				setListData(WorkOutProvider.WORKOUT_TYPE_LIST);
				listView.scrollTo(S_POSITION_LIST_X, S_POSITION_LIST_Y);
			}
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TITLE) {
			ToQuitTheApp();
		}
		// Every branch ends here, so the title bar always matches the new SHOW_TYPE, and the
		// keyboard is hidden after any Back.
		resetLayout();
		checkSoftInput(listView);
	}

	/**
	 * Slides the view down over 500 ms from one of its own heights above into place.
	 */
	private void setShowAnim(RelativeLayout button) {
		TranslateAnimation mShowAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		button.startAnimation(mShowAction);
	}

	/**
	 * Slides the view up by its own height over 500 ms.
	 */
	private void setHiddeanAnim(RelativeLayout button) {
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1f);
		mHiddenAction.setDuration(500);
		button.startAnimation(mHiddenAction);
	}

	/**
	 * Asks for a separator name and, on OK, saves it as a separator row in the open workout with
	 * the next order number, then resetLayout reloads the list. An empty name is saved as typed.
	 */
	private void addWorkOutSeparator() {
		final EditText inputSeparator = new EditText(this);
		inputSeparator.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Forces the soft keyboard open whenever the dialog's input gets focus.
				if (hasFocus) {
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.workout_add_new_separator).setView(
				inputSeparator);
		builder.setNegativeButton(R.string.workout_add_new_separator_back, null);
		builder.setPositiveButton(R.string.workout_add_new_separator_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
                                        int which) {
						String add_separator = inputSeparator.getText()
								.toString();
						WorkOutProvider
								.addworkoutSeparator(getWorkOutForSeparator(add_separator));
						resetLayout();
					}
				});
		builder.show();
	}

	/**
	 * Dialog that sets the target reps and sets of one exercise row, identified by its workout_id;
	 * OK saves both texts as typed, empty ones included, and reloads the list.
	 */
	private void editTarget(String targetTitle, final long workoutId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText inputReps, inputSet;
		final TextView targetTitleView, targetDescriptionView;
		final LinearLayout targetView;
		inputReps = new EditText(this);
		inputSet = new EditText(this);
		targetTitleView = new TextView(this);
		targetDescriptionView = new TextView(this);
		targetView = new LinearLayout(this);

		inputReps.setHint(R.string.workout_edit_target_reps);
		inputSet.setHint(R.string.workout_edit_target_set);

		targetTitleView.setText(targetTitle);
		targetTitleView.setTextSize(20);
		targetDescriptionView.setText(R.string.workout_edit_target_title);
		targetDescriptionView.setTextSize(15);

		targetView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		targetView.setOrientation(LinearLayout.VERTICAL);
		targetView.setGravity(Gravity.CENTER);
		targetView.addView(targetTitleView);
		targetView.addView(targetDescriptionView);
		targetView.addView(inputReps);
		targetView.addView(inputSet);

		builder.setView(targetView);

		builder.setNegativeButton(R.string.workout_add_new_separator_back, null);
		builder.setPositiveButton(R.string.workout_add_new_separator_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
                                        int which) {
						String target_reps = inputReps.getText().toString();
						String target_set = inputSet.getText().toString();
						WorkOutProvider.updateWorkoutTarget(workoutId,
								target_reps, target_set);
						resetLayout();
					}
				});
		builder.show();
	}

	/**
	 * Fills listData for the current add step: the exercises whose musclegroup matches
	 * categoryString, or the muscle-group list, and sets a new adapter.
	 */
	private void setListDataForAddExercise() {
		if (WORKOUT_LIST_ADD_STATUS) {
			ExerciseProvider.getExerciseList(listData, "musclegroup",
					categoryString);
			adapter = new AdapterActivity.Adapter(this);
			listView.setAdapter(adapter);
		} else {
			ExerciseProvider.setMuscleGroupListData(listData);
			adapter = new AdapterActivity.Adapter(this);
			listView.setAdapter(adapter);
		}

	}

	/**
	 * Handles the right title-bar button for the current screen: it toggles edit modes, opens the
	 * list edit menu, saves title forms, or saves the exercises ticked in the add step.
	 */
	private void editOnClickListener() {
		if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_LIST) {
			if (WORKOUT_LIST_EDIT_STATUS) {
				WORKOUT_LIST_EDIT_STATUS = !WORKOUT_LIST_EDIT_STATUS;
				resetLayout();
			} else {// 编辑

				MMAlert.showAlert(WorkOutTabActivity.this,
						getString(R.string.edit_title_group),
						getResources().getStringArray(R.array.send_img_item),
						null, new MMAlert.OnAlertSelectId() {
							@Override
							public void onClick(int whichButton) {
								switch (whichButton) {
								case MENU_EDIT_ROWS:
									WORKOUT_LIST_EDIT_STATUS = !WORKOUT_LIST_EDIT_STATUS;
									resetLayout();
									break;
								case MENU_ADD_EXERCISES:
									SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_ADD_LIST;
									setListDataForAddExercise();
									resetLayout();
									break;
								case MENU_ADD_SEPARATOR:
									addWorkOutSeparator();
									break;
								default:
									break;
								}
							}
						});

			}
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TITLE) { // 列表编辑模式，点击编辑改变标题的状态
			WORKOUT_TITLE_MODIFY_STATUS = !WORKOUT_TITLE_MODIFY_STATUS;
			resetLayout();
			checkSoftInput(listView);

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_DETAIL) {

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TRACKER) {
			WORKOUT_LOG_LIST_EDIT_STATUS = !WORKOUT_LOG_LIST_EDIT_STATUS;
			this.setTrackerList();
			resetLayout();
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_MODIFY) {
			// Saving needs a non-blank title. A result of -1 shows the tracker_exists_title toast
			// and keeps the form; any other result goes through onBackPressed, which leaves modify
			// mode and reopens the title list.
			String title = workoutTitleModify.getText().toString();
			String description = workoutDescriptionModify.getText().toString();
			checkSoftInput(workoutTitleModify);
			checkSoftInput(workoutDescriptionModify);
			if (StringUtils.isNotBlankString(title)) {
				int result = WorkOutProvider.updateworkoutName(
						workoutTitleString, title, description);
				if (result == -1) {
					showToast(getApplicationContext(),
							R.string.tracker_exists_title, Toast.LENGTH_LONG);
				} else {
					onBackPressed();
				}

			} else {
				showToast(getApplicationContext(),
						R.string.tracker_must_title, Toast.LENGTH_LONG);
			}

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_ADD_TITLE) {
			String title = workoutTitleModify.getText().toString();
			String description = workoutDescriptionModify.getText().toString();
			checkSoftInput(workoutTitleModify);
			checkSoftInput(workoutDescriptionModify);
			// Same checks as the modify branch, but a new workout record is created instead of
			// renaming one.
			if (StringUtils.isNotBlankString(title)) {
				int result = WorkOutProvider.addworkoutName(title,
						getWorkOut(title, description));
				if (result == -1) {
					showToast(getApplicationContext(),
							R.string.tracker_exists_title, Toast.LENGTH_LONG);
				} else {
					onBackPressed();
				}

			} else {
				showToast(getApplicationContext(),
						R.string.tracker_must_title, Toast.LENGTH_LONG);
			}
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_ADD_LIST) {
			// Only the exercise step saves. Back then runs with the add flag still set, so after
			// saving the muscle-group step is shown again rather than the workout.
			if (WORKOUT_LIST_ADD_STATUS) {
				WorkOutProvider.addworkoutList(getWorkOutList());
				addExecriseListData.clear();
			}
			onBackPressed();
		}
	}

	/**
	 * The separator's order is the last row's order_nr plus one, or 0 in an empty workout: with 4
	 * last, it gets 5.
	 */
	private WorkOut getWorkOutForSeparator(String workout_exercise_name) {
		WorkOut workout = new WorkOut();
		workout.setWorkout_name(workoutName);
		workout.setWorkout_exercise_name(workout_exercise_name);
		workout.setExercise_musclegroup(WorkOutProvider.WORKOUT_MUSCLEGROUP);
		workout.setIs_separator(WorkOutProvider.WORKOUT_IS_SEPARATOR_YES);
		workout.setSuperset(WorkOutProvider.WORKOUT_SUPERSET_NO);
		if (listData == null || listData.size() <= 0) {
			mTrackerOrderNr = 0;
		} else {
			mTrackerOrderNr = (Integer.valueOf((listData.get(listData.size() - 1)
					.get("order_nr"))) + 1);
		}
		workout.setOrder_nr(mTrackerOrderNr);
		return workout;
	}

	/**
	 * Turns the ticked rows into workout rows with order numbers after maxNr. HashMap iteration
	 * order is unspecified, so new rows are numbered in map order, not in the order they were
	 * tapped. With maxNr 4 and three ticks they get 5, 6 and 7, and maxNr ends at 7.
	 */
	private List<WorkOut> getWorkOutList() {
		List<WorkOut> list = new ArrayList<WorkOut>();
		Iterator<String> it = addExecriseListData.keySet().iterator();
		while (it.hasNext()) {
			Map<String, String> w = addExecriseListData.get(it.next());
			WorkOut wo = new WorkOut();
			wo.setWorkout_name(workoutName);

			wo.setExercise_icon(w.get("icon"));
			wo.setExercise_id(w.get("id"));
			wo.setExercise_index(Integer.valueOf(w.get("_id")));
			wo.setExercise_musclegroup(w.get("musclegroup"));
			wo.setWorkout_exercise_name(w.get("name"));
			maxNr += 1;
			wo.setOrder_nr(maxNr);
			wo.setIs_separator(WorkOutProvider.WORKOUT_IS_SEPARATOR_NO);
			list.add(wo);
		}
		return list;
	}

	private static WorkOut getWorkOut(String title, String description) {
		WorkOut workout = new WorkOut();
		workout.setWorkout_name(title);
		workout.setWorkout_description(description);
		workout.setOrder_nr(1111);
		workout.setIs_separator(WorkOutProvider.WORKOUT_IS_SEPARATOR_NO);
		return workout;
	}

	/**
	 * No items are added, so the options menu is empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	View.OnClickListener mItemDelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag holds the row position; the workout title is deleted by name and the list is
			// reloaded.
			int p = Integer.valueOf(v.getTag().toString());
			WorkOutProvider.deleteWorkoutTitle(listData.get(p).get("name"));
			resetLayout();
		}
	};

	View.OnClickListener mListItemDelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Deletes one exercise row by its workout_id, then reloads the list.
			int p = Integer.valueOf(v.getTag().toString());
			WorkOutProvider.deleteWorkoutList(Long.valueOf(listData.get(p)
					.get("workout_id")));
			resetLayout();
		}
	};

	View.OnClickListener mLogItemDelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag holds the log's _id, a Long set in bindView, and its string form is passed
			// to deleteLogItem; the log list is then queried again.
			String p = v.getTag().toString();
			LogProvider.deleteLogItem(p);
			setTrackerList();
		}
	};

	View.OnClickListener mItemArrowListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// resetLayout runs before the boxes are filled because its MODIFY branch does not
			// touch them. The old name is kept in workoutTitleString as the key for the rename.
			SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_MODIFY;
			resetLayout();
			int p = Integer.valueOf(v.getTag().toString());
			String s = listData.get(p).get("name");
			String d = listData.get(p).get("workout_description");
			workoutTitleModify.setText(workoutTitleString = s);
			if (StringUtils.isNullString(d)) {
				workoutDescriptionModify.setText("");
			} else {
				workoutDescriptionModify.setText(d);
			}
		}
	};

	/**
	 * Adds a log only when reps is not blank and an exercise row is selected; weight and note may
	 * be empty. The list is queried again so the new row and the next set number show.
	 */
	View.OnClickListener mPluslListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String reps_nr = tracker_reps_nr.getText().toString();
			String weight = tracker_weight.getText().toString();
			String note = tracker_note.getText().toString();
			checkSoftInput(v);
			if (StringUtils.isNotBlankString(reps_nr)) { // 过滤空字符串
				if (mTracker != null) {
					LogProvider.addLog(getLog(reps_nr, weight,
								note));
					setTrackerList();
				}
			} else {
				showToast(getApplicationContext(),
						R.string.tracker_must_reps, Toast.LENGTH_LONG);
			}

		}
	};

	View.OnClickListener mPencilListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each time the tracker opens, the set number starts at 1 and the date returns to
			// today, until setTrackerList reads the stored sets.
			mTrackerSetNr = 1;
			mTrackerDate = 1;
			if (v != null) {
				if (listData != null) {
					// The pencil's view id was set to the row position in getView, so it indexes
					// listData directly.
					mTracker = listData.get(v.getId());
					if (mTracker != null) {
						tracker_exercise_name.setText(mTracker
								.get("exercise_name"));
						// A missing value or the literal string "null" counts as no earlier entry
						// and leaves the box empty.
						if (mTracker.get("last_reps") != null
								&& !"null".equals(mTracker.get("last_reps"))) {
							tracker_reps_nr.setText(mTracker.get("last_reps"));
						} else {
							tracker_reps_nr.setText("");
						}
						if (mTracker.get("last_weight") != null
								&& !"null".equals(mTracker.get("last_weight"))) {
							tracker_weight.setText(mTracker.get("last_weight"));
						} else {
							tracker_weight.setText("");
						}
						if (mTracker.get("last_note") != null
								&& !"null".equals(mTracker.get("last_note"))) {
							tracker_note.setText(mTracker.get("last_note"));
						} else {
							tracker_note.setText("");
						}
					}
				}
				// The panels are switched here, and resetLayout at the end sets the title bar.
				SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_TRACKER;
				listView.setVisibility(View.GONE);
				exerciseLayout.setVisibility(View.GONE);
				exerciseTracker.setVisibility(View.VISIBLE);
				tracker_dater = (Button) findViewById(R.id.tracker_dater);
				if (tracker_dater != null) {
					// StringData runs with mTrackerDate at 1, so TRACKER_DATE is today before
					// setTrackerList queries.
					tracker_dater.setText(StringData(0, 0, 0));
				}
				tracker_dater.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The picker always opens on today's date, not on the date picked before.
						Calendar d = Calendar.getInstance(Locale.CHINA);
						Date myDate = new Date();
						d.setTime(myDate);

						int year = d.get(Calendar.YEAR);
						int month = d.get(Calendar.MONTH);
						int day = d.get(Calendar.DAY_OF_MONTH);
						DatePickerDialog dlg = new DatePickerDialog(
								WorkOutTabActivity.this, onDateSetListener,
								year, month, day);
						dlg.show();
					}
				});
			}
			setTrackerList();
			resetLayout();
		}
	};

	DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// mTrackerDate is set before StringData, so StringData sees a value other than 1 and
			// uses the picked day for both date strings and the query.
			mTrackerDate = year;
			tracker_dater.setText(StringData(year, month, day));
			setTrackerList();
		}

	};

	/**
	 * A tap acts according to the screen: on the exercise list it opens the target dialog in edit
	 * mode or the detail otherwise; on the title list it opens the edit form in modify mode or the
	 * workout otherwise; in the add picker it picks a group or toggles an exercise. It always ends
	 * with resetLayout.
	 */
	@Override
	protected void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_LIST) {

			// The offset is saved before leaving, so Back can restore it.
			S_POSITION_LIST_X = listView.getScrollX();
			S_POSITION_LIST_Y = listView.getScrollY();
			if (WORKOUT_LIST_EDIT_STATUS) {
				editTarget(listData.get(position).get("exercise_name"),
						Long.valueOf(listData.get(position).get("workout_id")));
			} else {

				String exercise_index = listData.get(position).get(
						"exercise_index");
				// Separators have exercise_index 0 and open no detail.
				if (!"0".equals(exercise_index)) {
					SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_DETAIL;
					// With a null list, the lookup by _id fills ExerciseProvider.tags, and its
					// first entry is shown.
					ExerciseProvider.getExerciseList(null, "_id",
							exercise_index);
					setExerciseDetail(ExerciseProvider.tags.get(0));
				}

			}

		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_TITLE) {
			S_POSITION_TITLE_X = listView.getScrollX();
			S_POSITION_TITLE_Y = listView.getScrollY();

			// The tapped title becomes the open workout in both modes.
			workoutName = listData.get(position).get("name");
			if (WORKOUT_TITLE_MODIFY_STATUS) {
				SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_MODIFY;
				String s = workoutName;
				String d = listData.get(position).get("workout_description");

				workoutTitleModify.setText(workoutTitleString = s);
				if (StringUtils.isNullString(d)) {
					workoutDescriptionModify.setText("");
				} else {
					workoutDescriptionModify.setText(d);
				}
			} else {
				SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_LIST;
				setListData(WorkOutProvider.WORKOUT_TYPE_LIST);
			}
		} else if (SHOW_TYPE == WorkOutProvider.WORKOUT_TYPE_ADD_LIST) {

			if (WORKOUT_LIST_ADD_STATUS) {
				String _id = listData.get(position).get("_id");
				ExerciseProvider.getExerciseList(null, "_id", _id);
				// The tick is toggled on the tapped view at once, and the map is updated to match
				// so rebinding draws the same state.
				ImageView tev = (ImageView) view.findViewById(R.id.item_arrow);
				if (tev != null) {
					tev.setVisibility((tev.getVisibility() == View.VISIBLE) ? View.INVISIBLE
							: View.VISIBLE);
				}
				if (addExecriseListData != null) {
					if (addExecriseListData.containsKey(_id)) {
						addExecriseListData.remove(_id);
					} else {
						addExecriseListData.put(_id, listData.get(position));
					}
				}
			} else {
				WORKOUT_LIST_ADD_STATUS = true;
				// Entering the exercise step: the row position selects the filter from categorys
				// and the row's title becomes the bar title.
				categoryString = categorys[position];
				categoryTitle = listData.get(position).get("title");
				setListDataForAddExercise();
			}

		}
		resetLayout();
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int month, int day) {
		// The interface method; the dialog opened from the tracker is given onDateSetListener
		// instead.
		tracker_dater.setText(StringData(year, month, day));
		mTrackerDate = year;
		setTrackerList();
	}

	/**
	 * Shows the logs of the static mCursor; which layout newView inflates depends on whether log
	 * edit mode is on.
	 */
	private class TrackerLogAdapter extends CursorAdapter {
		Context mContext;
		protected LayoutInflater mInflater;

		public TrackerLogAdapter(Context context, Cursor cursor) {
			super(context, cursor, false);
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			final TrackerLog l = new TrackerLog();
			l.log_id = cursor.getLong(cursor.getColumnIndex("_id"));
			l.exercise_name = cursor.getString(cursor
					.getColumnIndex("exercise_name"));
			l.workout_id = cursor.getLong(cursor
					.getColumnIndex("workout_id"));
			l.workout_name = cursor.getString(cursor
					.getColumnIndex("workout_name"));
			l.set_nr = cursor.getInt(cursor
					.getColumnIndex("set_nr"));
			l.weight = cursor.getString(cursor
					.getColumnIndex("weight"));
			l.reps = cursor.getString(cursor
					.getColumnIndex("reps"));
			l.notes = cursor.getString(cursor
					.getColumnIndex("notes"));
			l.date = cursor.getString(cursor
					.getColumnIndex("date"));
			l.exercise_musclegroup = cursor.getString(cursor
					.getColumnIndex("exercise_musclegroup"));
			l.exercise_id = cursor.getLong(cursor
					.getColumnIndex("exercise_id"));
			l.superset = cursor.getString(cursor
					.getColumnIndex("superset"));

			ImageView tracker_item_note = (ImageView) view
					.findViewById(R.id.tracker_item_note);
			TextView tracker_item_text = (TextView) view
					.findViewById(R.id.tracker_item_text);
			// Rows are numbered by their place in the list.
			String logStr = getResources().getString(R.string.tracker_log_num)
					+ (cursor.getPosition() + 1) + ": ";
			// With weight "50" and reps "8", the first row reads the tracker_log_num text, then
			// "1: 50", the tracker_set_nr text, " x ", "8" and the tracker_reps_nr text. A null
			// part is left out.
			if (l.weight != null) {
				logStr = logStr
						+ l.weight
						+ getResources()
								.getString(R.string.tracker_set_nr) + TRACKERLOG_X;
			}
			if (l.reps != null) {
				logStr = logStr
						+ l.reps
						+ getResources()
								.getString(R.string.tracker_reps_nr);
			}
			// The note icon marks rows with a non-blank note, and INVISIBLE keeps the space it
			// takes.
			if (StringUtils.isNotBlankString(l.notes)) {
				tracker_item_note.setVisibility(View.VISIBLE);
			} else {
				tracker_item_note.setVisibility(View.INVISIBLE);
			}

			tracker_item_text.setText(logStr);
			tracker_item_text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Tapping a row copies its weight, reps and note into the form so a set can be
					// entered again.
					tracker_weight.setText(l.weight);
					tracker_reps_nr.setText(l.reps);
					tracker_note.setText(l.notes);
				}
			});

			if (WORKOUT_LOG_LIST_EDIT_STATUS) {
				final TextView mLayDelView = (TextView) view
						.findViewById(R.id.item_text_del);
				mLayDelView.setVisibility(View.GONE);
				// Unlike the list screens, the tag holds the log's database id, not a position.
				mLayDelView.setTag(l.log_id);
				mItemDelView = (ImageView) view
						.findViewById(R.id.item_image_del);
				mItemDelView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mLayDelView != null) {
							mLayDelView.setVisibility((mLayDelView
									.getVisibility() == View.GONE) ? View.VISIBLE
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
			// Log edit mode is toggled in editOnClickListener, which then calls setTrackerList so
			// a new adapter inflates rows with the right layout.
			if (WORKOUT_LOG_LIST_EDIT_STATUS) {
				v = mInflater.inflate(R.layout.tracker_list_item_edit, parent,
						false);
			} else {
				v = mInflater
						.inflate(R.layout.tracker_list_item, parent, false);
			}
			return v;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (!mCursor.moveToPosition(position)) {
				throw new IllegalStateException("couldn't move cursor to position " + position);
			}
			View v;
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
	 * The first press only arms exit for 3000 ms. A second press inside that window goes to the
	 * home screen and ends the process.
	 */
	private void ToQuitTheApp() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, R.string.press_exit, Toast.LENGTH_SHORT).show();
			// The delayed message is what resets isExit; a second press inside the 3000 ms window
			// finds it still set and exits.
			mHandler.sendEmptyMessageDelayed(MESSAGE_EXIT, 3000);
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
	}
}
