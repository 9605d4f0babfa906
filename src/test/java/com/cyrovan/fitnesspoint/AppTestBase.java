/*
 * Gives each test a freshly started MainActivity after it resets the static modes and flags that
 * the screens keep. It also offers helpers that switch tabs, click the shared banner's side texts,
 * tap list rows, and read texts, toasts and row values. Each helper that acts runs the main looper
 * afterwards, so any posted work has finished before a test checks the screen.
 */
package com.cyrovan.fitnesspoint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovan.fitnesspoint.category.CategoryTabActivity;
import com.cyrovan.fitnesspoint.providers.LogProvider;
import com.cyrovan.fitnesspoint.providers.WorkOutProvider;
import com.cyrovan.fitnesspoint.tracker.CalendarMainActivity;
import com.cyrovan.fitnesspoint.workout.WorkOutTabActivity;
import com.valnevex.lib.baseworld.main.MainTabFrame;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts the app from MainActivity, as a user does, and walks its screens through the banner,
 * the tabs and the lists.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected MainActivity main;

	@Before
	public void startApp() {
		// The screens keep their mode in statics, which outlive a test in this JVM.
		CategoryTabActivity.SHOW_TYPE = CategoryTabActivity.SHOW_TYPE_MUSCLE;
		WorkOutTabActivity.SHOW_TYPE = WorkOutProvider.WORKOUT_TYPE_TITLE;
		CalendarMainActivity.SHOW_TYPE = LogProvider.TRACKERLOG_TYPE_CALENDAR;
		// These flags are set by name through reflection, so a renamed field fails here at run
		// time, not at compile time.
		for (String flag : new String[] { "WORKOUT_TITLE_MODIFY_STATUS", "WORKOUT_LIST_ADD_STATUS",
				"WORKOUT_LIST_EDIT_STATUS", "WORKOUT_LOG_LIST_EDIT_STATUS", "isExit" }) {
			ReflectionHelpers.setStaticField(WorkOutTabActivity.class, flag, false);
		}
		ReflectionHelpers.setStaticField(CalendarMainActivity.class, "WORKOUT_LOG_LIST_EDIT_STATUS", false);
		ReflectionHelpers.setStaticField(CategoryTabActivity.class, "isExit", false);
		// setup runs the activity to resumed, so MainTabFrame has filled the banner statics and
		// started the first tab before any test body runs.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected Activity tab(int index) {
		main.getTabHost().setCurrentTab(index);
		idle();
		// The looper runs first so the tab switch has taken effect before the current activity is
		// read.
		return main.getCurrentActivity();
	}

	protected static void idle() {
		ShadowLooper.idleMainLooper();
	}

	protected static void left() {
		// The side texts are statics shared by all tabs, so the click reaches whichever listener
		// the showing tab set last.
		MainTabFrame.mainTabTitleTextViewLeft.performClick();
		idle();
	}

	protected static void right() {
		MainTabFrame.mainTabTitleTextViewRight.performClick();
		idle();
	}

	protected static String bannerTitle() {
		return MainTabFrame.mainTabTitleTextView.getText().toString();
	}

	protected static String bannerLeft() {
		return MainTabFrame.mainTabTitleTextViewLeft.getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void tap(ListView list, int position) {
		// performItemClick goes through the list's item click listener, as a tap on the row would.
		shadowOf(list).performItemClick(position);
		idle();
	}

	/**
	 * The two-step delete of an edit-mode row: its delete icon shows the delete label, which
	 * deletes.
	 */
	protected static void deleteRow(View row) {
		row.findViewById(R.id.item_image_del).performClick();
		row.findViewById(R.id.item_text_del).performClick();
		idle();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/**
	 * The value under key of each row the list shows.
	 */
	@SuppressWarnings("unchecked")
	protected static List<String> rows(ListView list, String key) {
		List<String> values = new ArrayList<String>();
		// Each adapter item is cast to a map of keys to strings; an item that is not a map throws
		// ClassCastException, and a missing key adds null.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			values.add(((Map<String, String>) list.getAdapter().getItem(i)).get(key));
		}
		return values;
	}
}
