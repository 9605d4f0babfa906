/*
 * Checks the state the app is in once AppTestBase has started it: the rows seeded into SQLite, the
 * main tab activity with its banner, tab labels and selected-state icons, and that the helper's
 * batch of seed statements is applied as a whole or not at all. Each test reaches the database
 * through AppApplication.mSQLiteHelper. The count and value cursor helpers at the end are also
 * called from TrackerTest, so their behaviour is shared between the files.
 */
package com.cyrovan.fitnesspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.cyrovan.fitnesspoint.category.CategoryTabActivity;
import com.valnevex.lib.baseworld.db.BaseSQLiteHelper;

import org.junit.Test;

import java.util.Arrays;

/**
 * The start, the seeded database and the four bottom tabs.
 */
public class StartTest extends AppTestBase {

	@Test
	public void startSeedsTheDatabaseAndShowsTheTabs() {
		SQLiteDatabase db = AppApplication.mSQLiteHelper.getReadableDatabase();
		assertEquals(16, count(db, "select * from exercise"));
		assertEquals(11, count(db, "select * from workout"));
		assertEquals(2, count(db, "select * from workout where order_nr=1111"));
		// The log starts empty, which is why TrackerTest can read its first stored set as _id 1.
		assertEquals(0, count(db, "select * from log"));

		assertTrue(main.getCurrentActivity() instanceof CategoryTabActivity);
		assertEquals("Exercises", bannerTitle());
		TabWidget tabs = main.getTabHost().getTabWidget();
		String[] labels = new String[tabs.getTabCount()];
		for (int i = 0; i < labels.length; i++) {
			// Each label is read from the platform title view inside that tab's indicator.
			labels[i] = text(tabs.getChildTabViewAt(i), android.R.id.title);
		}
		assertEquals(Arrays.asList("Exercises", "Workouts", "Tracker", "Settings"), Arrays.asList(labels));
		assertIcon(tabs, 0, true);
		assertIcon(tabs, 1, false);
		// Switching to the second tab must move the selected state, so the first icon falls back
		// to its unselected drawable.
		tab(1);
		assertIcon(tabs, 0, false);
		assertIcon(tabs, 1, true);
	}

	@Test
	public void seedRowsFollowTheAssets() {
		SQLiteDatabase db = AppApplication.mSQLiteHelper.getReadableDatabase();
		// _id is the 1-based place in the file; a quote in a description is kept.
		assertEquals("40-Russian Twist", value(db, "select name from exercise where _id=1"));
		assertTrue(value(db, "select description from exercise where name='Push UpsN'")
				.endsWith("Don't let the hips sag."));
		// Workout text is quoted by WorkOut's getters; a missing value is stored as NULL.
		assertEquals("Upper Body", value(db, "select workout_name from workout where workout_id=2"));
		// getString on a NULL column returns null, so value passes the missing target straight to
		// assertNull.
		assertNull(value(db, "select target_set_nr from workout where workout_id=2"));
		assertEquals("YES", value(db, "select is_separator from workout where workout_id=2"));
	}

	@Test
	public void seedStatementsRunAllOrNone() {
		SQLiteDatabase db = AppApplication.mSQLiteHelper.getWritableDatabase();
		try {
			// The second statement names a table that does not exist, so the call must throw; the
			// log count afterwards shows the first insert was rolled back with it.
			BaseSQLiteHelper.initStandardAction(db, Arrays.asList(
					"insert into log(reps) values('1')", "insert into nowhere values(1)"));
			// Only reached if no exception was raised.
			fail();
		} catch (SQLiteException expected) {
		}
		assertEquals(0, count(db, "select * from log"));
	}

	/**
	 * Looks up which entry the icon's state list holds for the selected state, or for the empty
	 * state when pressed is false, and asserts that entry is the drawable now shown. For example,
	 * with pressed true the state_selected entry must be getCurrent().
	 */
	private static void assertIcon(TabWidget tabs, int index, boolean pressed) {
		StateListDrawable icon = (StateListDrawable) ((ImageView) tabs.getChildTabViewAt(index)
				.findViewById(android.R.id.icon)).getDrawable();
		int state = icon.findStateDrawableIndex(pressed ? new int[] { android.R.attr.state_selected }
				: new int[] {});
		assertSame(icon.getStateDrawable(state), icon.getCurrent());
	}

	static int count(SQLiteDatabase db, String sql) {
		Cursor cursor = db.rawQuery(sql, null);
		try {
			// The finally block closes the cursor even when getCount throws.
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	static String value(SQLiteDatabase db, String sql) {
		Cursor cursor = db.rawQuery(sql, null);
		try {
			// The result is column 0 of the first row; a NULL column yields null, which the seed
			// and log assertions rely on.
			cursor.moveToFirst();
			return cursor.getString(0);
		} finally {
			cursor.close();
		}
	}
}
