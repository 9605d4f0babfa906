/*
 * Logs sets from a workout row into the tracker screen and checks them twice: in the on-screen set
 * list and in the rows written to the log table. It then drives the Tracker tab's month calendar
 * and its drill-down from a marked day to that day's workout names and on to their sets.
 * openUpperBody stores the tab(1) activity in workouts, so tests that call addSet or sets on that
 * field call it first. pickDate always picks 5 January 2026 through the latest date dialog.
 * collect walks the window's view tree to find the calendar cells and the list views.
 */
package com.cyrovan.fitnesspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrovan.fitnesspoint.model.TrackerLog;
import com.cyrovan.fitnesspoint.providers.LogProvider;
import com.cyrovan.fitnesspoint.tracker.DateWidgetDayCell;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Logging sets from a workout row, and the Tracker tab's calendar.
 */
public class TrackerTest extends AppTestBase {

	/**
	 * Set only by openUpperBody; the calendar tests also take their own activity from tab(2).
	 */
	private Activity workouts;

	/**
	 * Opens the Workouts tab and taps its first title, which in the seed is Upper Body. The same
	 * ListView then shows that workout's rows, and since the object is returned, later calls on it
	 * see whatever it shows next.
	 */
	private ListView openUpperBody() {
		workouts = tab(1);
		ListView list = (ListView) workouts.findViewById(R.id.workout_tab_list);
		tap(list, 0);
		return list;
	}

	/** Opens the tracker of the row at position through its pencil. */
	private static void pencil(ListView list, int position) {
		// getView gives the pencil the row's position as its id.
		list.getChildAt(position).findViewById(position).performClick();
		// Lets queued UI work run, so the tracker is on screen before the caller reads it.
		idle();
	}

	/**
	 * The weight argument is typed into tracker_set_nr; the log assertions show it stored in the
	 * weight column.
	 */
	private void addSet(Activity activity, String weight, String reps, String note) {
		((EditText) activity.findViewById(R.id.tracker_set_nr)).setText(weight);
		((EditText) activity.findViewById(R.id.tracker_reps_nr)).setText(reps);
		((EditText) activity.findViewById(R.id.tracker_note)).setText(note);
		activity.findViewById(R.id.tracker_add_log).performClick();
		idle();
	}

	/**
	 * Reads only the rows the ListView has laid out as children, that is, what is shown rather
	 * than the adapter's full count.
	 */
	private static List<String> sets(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.tracker_list);
		List<String> sets = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			sets.add(text(list.getChildAt(i), R.id.tracker_item_text));
		}
		return sets;
	}

	@Test
	public void logSetsFromAWorkoutRow() {
		// A stored text "null" is no last value.
		AppApplication.mSQLiteHelper.getWritableDatabase().execSQL("update workout set last_reps='null'");
		// Row 1 of Upper Body is Bench Press, the first row after its separator.
		pencil(openUpperBody(), 1);
		assertEquals("Tracker", bannerTitle());
		assertEquals("Bench Press", text(workouts, R.id.tracker_exercise_name));
		// With last_reps set to the text null, the reps field starts empty instead of showing that
		// text.
		assertEquals("", text(workouts, R.id.tracker_reps_nr));
		addSet(workouts, "60", "", "");
		// The first try has no reps, so nothing is stored. The next two become #1 and #2, and the
		// set with no weight shows only its reps.
		assertEquals("Enter the reps", toast());
		addSet(workouts, "60", "10", "");
		addSet(workouts, "", "8", "hard");
		assertEquals(Arrays.asList("#1: 60kg x 10 reps", "#2: 8 reps"), sets(workouts));

		SQLiteDatabase db = AppApplication.mSQLiteHelper.getReadableDatabase();
		// Stored as plain text, the date padded, so the date ranges of the queries find it.
		assertEquals("Upper Body", StartTest.value(db, "select workout_name from log where _id=1"));
		assertEquals("60", StartTest.value(db, "select weight from log where _id=1"));
		// The second set had no weight, so the column is NULL and value returns null.
		assertEquals(null, StartTest.value(db, "select weight from log where _id=2"));
		assertTrue(StartTest.value(db, "select date from log where _id=1")
				.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// Binding a row again, as a relayout does, changes neither its number nor the next set's.
		assertRebindsAsFirst(workouts, "#1: 60kg x 10 reps");
		addSet(workouts, "", "6", "");
		// With sets 1 and 2 already stored, the new row gets set_nr 3.
		assertEquals("3", StartTest.value(db, "select set_nr from log where _id=3"));

		// Moving the tracker to 5 January 2026 empties the list, since that day has no sets. The
		// next set then starts again at #1 and is stored with that day's date.
		pickDate(workouts);
		assertTrue(sets(workouts).isEmpty());
		addSet(workouts, "", "5", "");
		assertEquals(Arrays.asList("#1: 5 reps"), sets(workouts));
		assertTrue(StartTest.value(db, "select date from log where _id=4").startsWith("2026-01-05 "));

		right();
		deleteRow(((ListView) workouts.findViewById(R.id.tracker_list)).getChildAt(0));
		assertTrue(sets(workouts).isEmpty());
		// Four rows were stored and one was deleted, leaving three.
		assertEquals(3, StartTest.count(db, "select * from log"));
	}

	private static void pickDate(Activity activity) {
		activity.findViewById(R.id.tracker_dater).performClick();
		idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar months are 0-based, so 0 is January.
		picker.updateDate(2026, 0, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void assertRebindsAsFirst(Activity activity, String set) {
		ListView list = (ListView) activity.findViewById(R.id.tracker_list);
		// Asks the adapter for a fresh view of position 0 and checks its text. The number must
		// come from the row's data, not from the order in which rows were bound.
		assertEquals(set, text(list.getAdapter().getView(0, null, list), R.id.tracker_item_text));
	}

	@Test
	public void trackerEditWorksAfterAnExerciseDetail() {
		ListView list = openUpperBody();
		tap(list, 1);
		left();
		pencil(list, 1);
		right();
		// Opening an exercise's detail and going back before using the pencil must not stop
		// right() from putting the tracker into edit mode, which shows Done on the banner's right
		// button.
		assertEquals("Done", com.valnevex.lib.baseworld.main.MainTabFrame.mainTabTitleTextViewRight.getText().toString());
	}

	@Test
	public void calendarMarksDaysAndListsTheirSets() {
		ListView list = openUpperBody();
		pencil(list, 1);
		// Two Bench Press sets and one Lat Pulldown set are logged today in Upper Body, so exactly
		// one day is marked and it holds one workout with three sets.
		addSet(workouts, "60", "10", "");
		addSet(workouts, "60", "9", "");
		left();
		pencil(list, 2);
		addSet(workouts, "40", "12", "");
		// The first ten characters of the stored date, yyyy-MM-dd, are the day that should be
		// marked.
		String day = StartTest.value(AppApplication.mSQLiteHelper.getReadableDatabase(),
				"select date from log where _id=1").substring(0, 10);

		Activity tracker = tab(2);
		List<DateWidgetDayCell> cells = cells(tracker);
		// Six weeks of seven days, starting on a Monday.
		assertEquals(42, cells.size());
		assertEquals(Calendar.MONDAY, cells.get(0).getDate().get(Calendar.DAY_OF_WEEK));
		DateWidgetDayCell marked = null;
		for (DateWidgetDayCell cell : cells) {
			assertEquals(day.equals(date(cell)), cell.getHasRecord());
			if (cell.getHasRecord()) {
				marked = cell;
			}
		}
		// The loop guarantees marked is the one cell with a record. Tapping it fills the second
		// list with that day's workout names (one here), and tapping the name shows the third list
		// with the day's sets.
		marked.performClick();
		ListView names = lists(tracker).get(1);
		assertEquals(1, names.getAdapter().getCount());
		names.getAdapter().getView(0, null, names).performClick();
		idle();

		ListView sets = lists(tracker).get(2);
		assertEquals(View.VISIBLE, sets.getVisibility());
		assertEquals(Arrays.asList("Bench Press", "Bench Press", "Lat Pulldown"), rows(sets, "exercise_name"));
		// A title row starts each exercise's group.
		assertEquals(Arrays.asList("YES", "NO", "YES"), rows(sets, "isTitle"));

		// Opens the tracker on the Lat Pulldown set's exercise.
		sets.getAdapter().getView(2, null, sets).findViewById(R.id.tracker_log_item).performClick();
		idle();
		assertEquals("Lat Pulldown", text(tracker, R.id.tracker_exercise_name));
		addSet(tracker, "40", "6", "");
		// The earlier Lat Pulldown set plus the one just added make two.
		assertEquals(2, sets(tracker).size());
		assertRebindsAsFirst(tracker, "#1: 40kg x 12 reps");
		right();
		deleteRow(((ListView) tracker.findViewById(R.id.tracker_list)).getChildAt(0));
		assertEquals(1, sets(tracker).size());
		right();
		// A set added after picking another day is stored on that day.
		pickDate(tracker);
		addSet(tracker, "40", "5", "");
		assertEquals(Arrays.asList("#1: 40kg x 5 reps"), sets(tracker));

		// The set added on 5 January does not change this day's list. The first left() goes back
		// to the three earlier rows; the second goes back to the calendar, where the left button
		// reads Today and the sets list is hidden.
		left();
		assertEquals(Arrays.asList("Bench Press", "Bench Press", "Lat Pulldown"), rows(sets, "exercise_name"));
		assertEquals(View.VISIBLE, sets.getVisibility());
		left();
		assertEquals("Today", bannerLeft());
		assertEquals(View.GONE, sets.getVisibility());
	}

	@Test
	public void monthsMoveAcrossTheYearEndAndTodayReturns() {
		Activity tracker = tab(2);
		List<DateWidgetDayCell> cells = cells(tracker);
		String thisMonth = text(tracker, R.id.Top_Date);
		// Steps forward until the header shows January, so the test always crosses a year end
		// whatever month it starts in; the year is then parsed from the header's first four
		// characters.
		while (!text(tracker, R.id.Top_Date).endsWith("年1月")) {
			tracker.findViewById(R.id.btn_next_month).performClick();
		}
		int year = Integer.parseInt(text(tracker, R.id.Top_Date).substring(0, 4));
		assertFirstCell(cells, year, Calendar.JANUARY);
		tracker.findViewById(R.id.btn_pre_month).performClick();
		// Stepping back from January must give December of the year before, with the grid rebuilt
		// to match.
		assertEquals((year - 1) + "年12月", text(tracker, R.id.Top_Date));
		assertFirstCell(cells, year - 1, Calendar.DECEMBER);

		// A set on New Year's day marks its cell in December's last row; its date is padded.
		TrackerLog log = new TrackerLog();
		log.setReps("5");
		log.setDate(year + "-1-1 9:5:0");
		LogProvider.addLog(log);
		// Written as year-1-1 9:5:0, the date is stored as year-01-01 09:05:00.
		assertEquals(year + "-01-01 09:05:00", StartTest.value(
				AppApplication.mSQLiteHelper.getReadableDatabase(), "select date from log"));
		// Moving forward and back again rebuilds December's grid, so it now reflects the new log.
		tracker.findViewById(R.id.btn_next_month).performClick();
		tracker.findViewById(R.id.btn_pre_month).performClick();
		for (DateWidgetDayCell cell : cells) {
			assertEquals(date(cell).equals(year + "-01-01"), cell.getHasRecord());
		}

		left();
		// left() brings back the current month, for both the header and the grid's first cell.
		assertEquals(thisMonth, text(tracker, R.id.Top_Date));
		Calendar today = Calendar.getInstance();
		assertFirstCell(cells, today.get(Calendar.YEAR), today.get(Calendar.MONTH));
	}

	@Test
	public void aSetWhoseExerciseIsGoneStillLists() {
		// The second set's exercise has no row, so no icon.
		long[] exercises = { 7, 0 };
		// Both sets share the workout name, the day and the reps, and differ in workout_id and
		// exercise_id.
		for (int i = 0; i < exercises.length; i++) {
			TrackerLog log = new TrackerLog();
			log.setWorkout_name("Upper Body");
			log.setWorkout_id(i);
			log.setExercise_id(exercises[i]);
			log.setReps("5");
			log.setDate("2026-01-05 9:0:0");
			LogProvider.addLog(log);
		}
		List<Map<String, String>> sets = LogProvider.getTrackerLogList("Upper Body", "2026-01-05");
		assertEquals(2, sets.size());
		// Although its exercise has no row, the second set is still listed, and as the title of
		// its own group.
		assertEquals("YES", sets.get(1).get("isTitle"));
	}

	/** The grid starts on the Monday on or before the 1st of the month. */
	private static void assertFirstCell(List<DateWidgetDayCell> cells, int year, int month) {
		Calendar first = Calendar.getInstance();
		// clear() zeroes every field, so the 1st is at midnight. Dividing by a day's milliseconds
		// then counts the days from the grid start to the 1st, which must be 0 to 6; if the 1st is
		// a Wednesday, the grid starts two days earlier.
		first.clear();
		first.set(year, month, 1);
		Calendar start = cells.get(0).getDate();
		assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
		long days = (first.getTimeInMillis() - start.getTimeInMillis()) / 86400000L;
		assertTrue(days >= 0 && days < 7);
	}

	private static String date(DateWidgetDayCell cell) {
		Calendar c = cell.getDate();
		// The month is made 1-based and every part is padded, giving the same yyyy-MM-dd shape as
		// the stored date prefix.
		return String.format("%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH));
	}

	private static List<DateWidgetDayCell> cells(Activity activity) {
		List<DateWidgetDayCell> cells = new ArrayList<DateWidgetDayCell>();
		collect(activity.getWindow().getDecorView(), DateWidgetDayCell.class, cells);
		return cells;
	}

	/** The month's workout names come second, after the tracker's list; the sets third. */
	private static List<ListView> lists(Activity activity) {
		List<ListView> lists = new ArrayList<ListView>();
		collect(activity.getWindow().getDecorView(), ListView.class, lists);
		return lists;
	}

	private static <T> void collect(View view, Class<T> type, List<T> found) {
		// Depth first, each parent before its children, so matches are collected in view-tree
		// order.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
