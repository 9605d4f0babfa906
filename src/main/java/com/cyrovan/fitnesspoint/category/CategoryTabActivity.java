/*
 * Drives a single-screen browser over the exercise database. onItemClick moves forward from a
 * muscle group to its exercises and from an exercise row to its detail, and onBackPressed moves
 * one step back. Each step goes through setListData, setListDataOfMuscleGroup or
 * setExerciseDetail, which set SHOW_TYPE, refresh the shared MainTabFrame banner and swap the list
 * for the detail layout. Rows come from ExerciseProvider into the inherited listData and are shown
 * through a new Adapter each time. Images are found by drawable name at run time, so resource
 * names must follow the suffix scheme that getBitmapIds and getMuscleGroupName build.
 */
package com.cyrovan.fitnesspoint.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.cyrovan.fitnesspoint.AppApplication;
import com.cyrovan.fitnesspoint.MainActivity;
import com.cyrovan.fitnesspoint.R;
import com.cyrovan.fitnesspoint.model.StatusInfo;
import com.cyrovan.fitnesspoint.providers.ExerciseProvider;
import com.cyrovan.fitnesspoint.util.MusclesStringUtil;
import com.cyrovan.fitnesspoint.util.picBar;
import com.valnevex.lib.baseworld.activity.AdapterActivity;
import com.valnevex.lib.baseworld.main.MainTabFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One screen that switches between three modes: muscle groups, the exercises of a group, and one
 * exercise's detail. The mode, the chosen group and the chosen exercise live in static fields, so
 * they survive a new instance of this activity, and onResume redraws whatever mode was last set.
 */
public class CategoryTabActivity extends AdapterActivity<Map<String, String>> {
	/**
	 * Set to true in onCreate; onResume calls getList only while it is true and then clears it.
	 */
	public static boolean mDataSetChanged = true;

	/**
	 * The entry at the clicked muscle-group row's position becomes the musclegroup filter, so the
	 * row order from ExerciseProvider.setMuscleGroupListData has to line up with this array. Index
	 * 0, "all", is also the value ExerciseListActivity treats as no filter.
	 */
	public static String[] categorys = { "all", "Abdominals", "Arms", "Back",
			"Chest", "Shoulders", "Legs", "Cardio", "Stretch" };
	/**
	 * The exercise last opened from the list; static so that onResume in a new instance can redraw
	 * detail mode.
	 */
	private static StatusInfo exercise = null;
	private TextView mItemTextView = null;
	private ImageView mItemImageView = null;
	private int mImageHeight = 0;
	/**
	 * Filter value passed to ExerciseProvider.getExerciseList, taken from categorys on a group
	 * click.
	 */
	private static String categoryString;
	/**
	 * Title of the chosen group, from the clicked row's "title" entry; it is the banner title in
	 * list mode and the back text in detail mode.
	 */
	private static String categoryTitle;
	private static String titleName;

	private List<StatusInfo> tags = null;
	LinearLayout exerciseLayout = null;
	EditText exerciseName = null;
	EditText muscleGroup = null;
	public static boolean isExerciseList = false;
	private ExerciseProvider mInstance;

	public static int SHOW_TYPE_MUSCLE = 1;
	public static int SHOW_TYPE_LIST = 2;
	public static int SHOW_TYPE_DETAIL = 3;
	/**
	 * Every set* method below writes this before calling setMainTabBannerTitle, because both the
	 * banner and getTitleName read it to decide what to show.
	 */
	public static int SHOW_TYPE = SHOW_TYPE_MUSCLE;

	/**
	 * Suffixes that getMuscleGroupName and getBitmapIds append to build drawable names.
	 */
	public static String MUSCLE_PM_STRING = "_pmxx2x";
	public static String MUSCLE_SM_STRING = "_smxx2x";
	public static String XX2X = "xx2x";
	/**
	 * Frame suffixes probed by getBitmapIds, which allows at most three frames per exercise.
	 */
	public static String FRAME_1 = "_1";
	public static String FRAME_2 = "_2";
	public static String FRAME_3 = "_3";
	/**
	 * Any part value other than MUSCLE_PM_TYPE gets the secondary suffix in getMuscleGroupName.
	 */
	public static int MUSCLE_PM_TYPE = 1;
	public static int MUSCLE_SM_TYPE = 2;
	LinearLayout linearLayout;
	private picBar myView;
	private TabHost tabHost = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加入统计
		StatService.setOn(CategoryTabActivity.this, 1);
		StatService.setSendLogStrategy(CategoryTabActivity.this,
				SendStrategyEnum.SET_TIME_INTERVAL, 1, false);

		mInstance = ExerciseProvider
				.getInstance(CategoryTabActivity.this);

		// Resetting the static flag makes the first onResume of every instance run getList.
		isExerciseList = false;
		CategoryTabActivity.mDataSetChanged = true;
		exerciseLayout = (LinearLayout) findViewById(R.id.exercise_detail);
		exerciseName = (EditText) findViewById(R.id.exerciseName);
		muscleGroup = (EditText) findViewById(R.id.muscleGroup);

		tabHost = (TabHost) findViewById(R.id.exercise_tabhost);

		// setup() must run before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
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

		// Tab 0 shows exercise_tab1, where setExerciseDetail places the frame animation.
		tabHost.setCurrentTab(0);

		TabWidget tabWidget = tabHost.getTabWidget();
		// Moves each tab title from the bottom of its indicator to the centre. The cast requires
		// the indicator layout to give the title RelativeLayout params. Passing 0 clears a rule.
		for (int i = 0; i < tabWidget.getChildCount(); ++i) {
			TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(
					android.R.id.title);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		}

	}

	@Override
	protected void setLayoutView() {
		setContentView(R.layout.category_tab_activity);

		setListView(R.id.category_tab_list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(CategoryTabActivity.this);
		if (mDataSetChanged) {
			getList();
			mDataSetChanged = false;
		}
		// Redraws the mode stored in SHOW_TYPE. The detail branch reuses the static exercise, and
		// setExerciseDetail does nothing when that is null.
		if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_LIST) {
			setListDataOfMuscleGroup();
			listView.setVisibility(View.VISIBLE);
			exerciseLayout.setVisibility(View.GONE);

		} else if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_MUSCLE) {
			setListData();
			listView.setVisibility(View.VISIBLE);
			exerciseLayout.setVisibility(View.GONE);

		} else {
			setExerciseDetail(exercise);
			listView.setVisibility(View.GONE);
			exerciseLayout.setVisibility(View.VISIBLE);
		}
		setMainTabBannerTitle();
		// The left banner text belongs to MainTabFrame and is shared, so the listener is attached
		// again on each resume to send clicks to this instance's onBackPressed.
		MainTabFrame.mainTabTitleTextViewLeft
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();

					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(CategoryTabActivity.this);
	}

	/**
	 * Sets banner visibility per mode. The right "edit" text shows only when MainActivity.ISPRO is
	 * set.
	 */
	private void setMainTabBannerTitle() {
		if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_LIST) {

			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft.setText(MusclesStringUtil
					.getTabName(this, 0));
			if (MainActivity.ISPRO) {
				MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.app_edit);
			} else
				MainTabFrame.mainTabTitleTextViewRight
						.setVisibility(View.INVISIBLE);
			MainTabFrame.mainTabBannerTitleLeftArrow
					.setVisibility(View.VISIBLE);

		} else if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_MUSCLE) {
			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.GONE);
			MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.GONE);
			MainTabFrame.mainTabBannerTitleLeftArrow.setVisibility(View.INVISIBLE);
		} else if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_DETAIL) {
			MainTabFrame.mainTabTitleTextView.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.VISIBLE);
			MainTabFrame.mainTabTitleTextViewLeft.setText(categoryTitle);

			if (MainActivity.ISPRO) {
				MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.VISIBLE);
				MainTabFrame.mainTabTitleTextViewRight
						.setText(R.string.app_edit);
			} else
				MainTabFrame.mainTabTitleTextViewRight
						.setVisibility(View.INVISIBLE);

			MainTabFrame.mainTabBannerTitleLeftArrow
					.setVisibility(View.VISIBLE);
		}

		// Runs after the mode branches, so the title follows the current SHOW_TYPE.
		MainTabFrame.mainTabTitleTextView.setText(getTitleName());

	}

	/**
	 * titleName is static, so if SHOW_TYPE matches no mode, the previous title is returned.
	 */
	private String getTitleName() {
		if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_MUSCLE) {
			titleName = MusclesStringUtil.getTabName(this, 0);
		} else if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_LIST) {
			titleName = categoryTitle;
		} else if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_DETAIL) {
			titleName = getResources().getString(R.string.exercise_tab3_title);
		}

		return titleName;
	}

	private void setListData() {
		CategoryTabActivity.SHOW_TYPE = CategoryTabActivity.SHOW_TYPE_MUSCLE;
		setMainTabBannerTitle();
		listView.setVisibility(View.VISIBLE);
		exerciseLayout.setVisibility(View.GONE);
		// Fills the inherited listData with group rows. Each row needs a numeric "image" entry and
		// a "name" entry for getView, and a "title" entry for onItemClick.
		ExerciseProvider.setMuscleGroupListData(listData);

		// A new Adapter is installed on each change, so the list rebuilds from the refilled
		// listData.
		adapter = new Adapter(this);
		listView.setAdapter(adapter);
	}

	private int mDividerHeight;

	@Override
	protected View getView(int position, View convertView) {
		View view = convertView;
		mDividerHeight = getListView().getDividerHeight();

		// In detail mode the list is hidden, so a row only gets the bare exercise_detail layout;
		// in the other two modes each row shows its "image" id and "name" text.
		if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_DETAIL) {
			if (view == null)
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.exercise_detail, null);

		} else {
			if (view == null)
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.category_tab_list_item, null);

			mItemImageView = (ImageView) view.findViewById(R.id.item_image);

			// The "image" value must be a numeric drawable id string, or parseInt throws.
			mItemImageView.setImageResource(Integer.parseInt(listData.get(
					position).get("image")));

			mItemTextView = (TextView) view.findViewById(R.id.item_text);
			mItemTextView.setText(listData.get(position).get("name"));
		}

		return view;
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_LIST) {

			// After the lookup by "_id", the first entry of ExerciseProvider.tags is read, so the
			// lookup must return at least one exercise.
			String _id = listData.get(position).get("_id");

			ExerciseProvider.getExerciseList(null, "_id", _id);
			exercise = ExerciseProvider.tags.get(0);
			setExerciseDetail(exercise);
		} else if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_MUSCLE) {
			categoryString = categorys[position];
			categoryTitle = listData.get(position).get("title");
			setListDataOfMuscleGroup();
		}

	}

	private void setExerciseDetail(StatusInfo s) {
		// A null exercise changes nothing: the mode, the banner and the layouts stay as they were.
		if (s != null) {
			// Opening an exercise always returns to tab 0, so the frame animation shows first.
			tabHost.setCurrentTab(0);
			CategoryTabActivity.SHOW_TYPE = CategoryTabActivity.SHOW_TYPE_DETAIL;
			setMainTabBannerTitle();
			listView.setVisibility(View.GONE);
			exerciseLayout.setVisibility(View.VISIBLE);
			// This tests the static exercise rather than s; every call in this class passes
			// exercise, so both are the same object.
			if (exercise != null) {
				String itemName = s.name;
				// A trailing "N" is dropped before display, so "PushupN" shows as "Pushup";
				// ExerciseListActivity trims names the same way.
				if (itemName.endsWith("N")) {
					itemName = itemName.substring(0, itemName.length() - 1);
				}
				exerciseName.setText(itemName);
				muscleGroup.setText(s.musclegroup);
			}

			String primary_muscle = s.primary_muscle;
			String secondary_muscle = s.secondary_muscle;
			if (primary_muscle != null) {
				ImageView primary_muscle_view = (ImageView) findViewById(R.id.primary_muscle);

				// The muscle name becomes a drawable name, so "Chest" as the primary muscle gives
				// "chest_pmxx2x"; getResId returns 0 when no drawable has that name.
				primary_muscle_view.setImageResource(this
						.getResId((getMuscleGroupName(primary_muscle,
								MUSCLE_PM_TYPE))));
			}

			if (secondary_muscle != null) {
				ImageView secondary_muscle_view = (ImageView) findViewById(R.id.secondary_muscle);

				secondary_muscle_view.setImageResource(this
						.getResId((getMuscleGroupName(secondary_muscle,
								MUSCLE_SM_TYPE))));
			}

			TextView exerciseDescription = (TextView) findViewById(R.id.exercise_description);

			exerciseDescription.setText(s.description);

			linearLayout = (LinearLayout) this.findViewById(R.id.exercise_tab1);
			// removeAllViews before addView keeps only one picBar in the tab when another exercise
			// is opened.
			myView = new picBar(this, getBitmapIds(s.image));
			linearLayout.removeAllViews();
			linearLayout.addView(myView);

		}
	}

	/**
	 * Normalises the name, so "Push-Up" becomes "_push_up", then probes from the third frame down.
	 * If _3 exists, all three ids are returned; if only _2 exists, two are returned; otherwise
	 * only the _1 id, which is 0 if that drawable is missing too.
	 */
	private int[] getBitmapIds(String imageName) {
		int[] bitmapIds;
		imageName = imageName.replace("-", "_").toLowerCase();
		imageName = "_" + imageName;
		if (getResId(imageName + FRAME_3 + XX2X) == 0) {
			if (getResId(imageName + FRAME_2 + XX2X) == 0) {
				bitmapIds = new int[] { getResId(imageName + FRAME_1 + XX2X) };
			} else {
				bitmapIds = new int[] { getResId(imageName + FRAME_1 + XX2X),
						getResId(imageName + FRAME_2 + XX2X) };
			}
		} else {
			bitmapIds = new int[] { getResId(imageName + FRAME_1 + XX2X),
					getResId(imageName + FRAME_2 + XX2X),
					getResId(imageName + FRAME_3 + XX2X) };

		}
		return bitmapIds;
	}

	/**
	 * Spaces become underscores and the name is lower-cased before the suffix, so "Lower Back" as
	 * a secondary muscle gives "lower_back_smxx2x".
	 */
	private String getMuscleGroupName(String muscle, int part) {
		muscle = muscle.replace(" ", "_").toLowerCase();
		if (part == MUSCLE_PM_TYPE) {
			muscle += MUSCLE_PM_STRING;
		} else {
			muscle += MUSCLE_SM_STRING;
		}
		return muscle;
	}

	private List<StatusInfo> getList() {
		List<StatusInfo> list = new ArrayList<StatusInfo>();

		synchronized (AppApplication.mSQLiteHelper) {
			AppApplication.mSQLiteHelper.getReadableDatabase();
		}

		return list;

	}

	/**
	 * Relies on categoryString, which a group click in muscle mode must have set first.
	 */
	private void setListDataOfMuscleGroup() {
		CategoryTabActivity.SHOW_TYPE = CategoryTabActivity.SHOW_TYPE_LIST;

		setMainTabBannerTitle();
		listView.setVisibility(View.VISIBLE);
		exerciseLayout.setVisibility(View.GONE);
		ExerciseProvider.getExerciseList(listData, "musclegroup",
				categoryString);
		adapter = new Adapter(this);
		listView.setAdapter(adapter);

	}

	@Override
	public void onBackPressed() {
		// Back moves one mode up: list to groups and detail to list. At the top level it starts
		// the press-twice exit.
		if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_LIST) {
			setListData();
		} else if (CategoryTabActivity.SHOW_TYPE == CategoryTabActivity.SHOW_TYPE_MUSCLE) {
			ToQuitTheApp();
		} else {
			setListDataOfMuscleGroup();
		}

		setMainTabBannerTitle();
	}

	/**
	 * Resolves a drawable by name in this app's package. getIdentifier returns 0 when no resource
	 * has that name, and getBitmapIds relies on that to count frames.
	 */
	private int getResId(String iconName) {
		int resId = this.getResources().getIdentifier(iconName, "drawable",
				"com.cyrovan.fitnesspoint");
		return resId;
	}

	/**
	 * Set by the first back press at the top level and cleared by mHandler three seconds later; a
	 * second press while it is set leaves the app.
	 */
	private static boolean isExit = false;
	private static final int MESSAGE_EXIT = 1;
	/**
	 * Static, so the pending MESSAGE_EXIT still clears isExit after this instance is gone. The
	 * no-argument Handler binds to the looper of the thread that initialises the class.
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

	private void ToQuitTheApp() {
		if (isExit) {
			// 利用Intent跳转至Home，使App表现出退出的效果
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			System.exit(0);
		} else {
			isExit = true;
			Toast.makeText(this, R.string.press_exit, Toast.LENGTH_SHORT).show();
			// The 3000 ms delay is the window in which a second press exits.
			mHandler.sendEmptyMessageDelayed(MESSAGE_EXIT, 3000);
		}
	}

}
