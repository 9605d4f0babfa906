/*
 * Drives the Exercises tab, which shows first at start, from its group list to one group's
 * exercises and then to one exercise's details, checking the banner, the rows and the detail views
 * at each step. It also covers a second MainActivity keeping the chosen group, back and the banner
 * stepping up a level before an exit warning, and ExerciseListActivity filtering by its category
 * extra.
 */
package com.cyrovan.fitnesspoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.cyrovan.fitnesspoint.category.CategoryTabActivity;
import com.cyrovan.fitnesspoint.category.ExerciseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * The Exercises tab, and the exercise list started by an Intent.
 */
public class ExercisesTabTest extends AppTestBase {

	@Test
	public void groupThenExerciseThenDetail() {
		Activity exercises = main.getCurrentActivity();
		ListView list = (ListView) exercises.findViewById(R.id.category_tab_list);
		// Nine rows: row 0 lists every exercise, and rows 1 onward are the groups in categorys
		// order.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("Exercises", bannerTitle());

		tap(list, 4);
		assertEquals("Chest", bannerTitle());
		assertEquals(Arrays.asList("Bench Press", "Push Ups"), rows(list, "name"));

		tap(list, 1);
		assertEquals("Details", bannerTitle());
		// The group list and the details share one activity; while details show, the list is
		// hidden, not replaced.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("Push Ups", text(exercises, R.id.exerciseName));
		assertEquals("Chest", text(exercises, R.id.muscleGroup));
		assertTrue(text(exercises, R.id.exercise_description).startsWith("Keep the body straight"));
		assertNotNull(((ImageView) exercises.findViewById(R.id.primary_muscle)).getDrawable());
		assertNotNull(((ImageView) exercises.findViewById(R.id.secondary_muscle)).getDrawable());
		View gallery = ((LinearLayout) exercises.findViewById(R.id.exercise_tab1)).getChildAt(0);
		// bitmapId holds the gallery's frame resource ids; two non-zero ids mean both frames of
		// this exercise were found.
		int[] frames = ReflectionHelpers.getField(gallery, "bitmapId");
		assertEquals(2, frames.length);
		assertTrue(frames[0] != 0 && frames[1] != 0);
		assertEquals(3, ((TabHost) exercises.findViewById(R.id.exercise_tabhost)).getTabWidget()
				.getTabCount());

		// The next exercise's gallery replaces this one, whose frame cycling stops.
		left();
		tap(list, 0);
		assertFalse(ReflectionHelpers.<Boolean>getField(gallery, "workFlag"));
	}

	@Test
	public void aRecreatedScreenKeepsTheChosenGroup() {
		tap((ListView) main.getCurrentActivity().findViewById(R.id.category_tab_list), 4);
		// The second MainActivity is built in the same JVM after the tap, so the Chest group
		// chosen above carries over to its Exercises tab.
		Activity exercises = Robolectric.buildActivity(MainActivity.class).setup().get()
				.getCurrentActivity();
		assertEquals("Chest", bannerTitle());
		assertEquals(Arrays.asList("Bench Press", "Push Ups"),
				rows((ListView) exercises.findViewById(R.id.category_tab_list), "name"));
	}

	@Test
	public void backAndBannerStepUpThenAskBeforeExit() {
		Activity exercises = main.getCurrentActivity();
		ListView list = (ListView) exercises.findViewById(R.id.category_tab_list);
		tap(list, 2);
		tap(list, 0);
		// From details, the banner's left text names the group they came from, and clicking it
		// returns to that group's list, not to the top.
		assertEquals("Arms", bannerLeft());
		left();
		assertEquals("Arms", bannerTitle());
		assertEquals(View.VISIBLE, list.getVisibility());
		exercises.onBackPressed();
		assertEquals("Exercises", bannerTitle());
		assertEquals(9, list.getAdapter().getCount());
		exercises.onBackPressed();
		// At the top level, back shows the exit warning instead of closing the tab.
		assertEquals("Press back again to exit", toast());
	}

	@Test
	public void eachGroupRowListsItsCategory() {
		ListView list = (ListView) main.getCurrentActivity().findViewById(R.id.category_tab_list);
		// Index 0 is skipped because row 0 lists every group; each back returns to the nine-row
		// list before the next tap.
		for (int i = 1; i < CategoryTabActivity.categorys.length; i++) {
			tap(list, i);
			List<String> groups = rows(list, "musclegroup");
			assertEquals(2, groups.size());
			for (String group : groups) {
				assertEquals(CategoryTabActivity.categorys[i], group);
			}
			main.getCurrentActivity().onBackPressed();
		}
		tap(list, 0);
		// Row 0 lists the exercises of all groups together.
		assertEquals(16, list.getAdapter().getCount());
	}

	@Test
	public void exerciseListByIntent() {
		Intent intent = new Intent(main, ExerciseListActivity.class)
				.putExtra("category", "Abdominals").putExtra("title", "Abs");
		Activity activity = Robolectric.buildActivity(ExerciseListActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.infomation_tab_list);
		assertEquals("Abs", text(activity, R.id.category_list_title));
		// Leading numbers up to the first "-" and a trailing "N" are not shown.
		assertArrayEquals(new String[] { "Russian Twist", "Sit Up" }, names(list));

		activity = Robolectric.buildActivity(ExerciseListActivity.class,
				new Intent(main, ExerciseListActivity.class)).setup().get();
		list = (ListView) activity.findViewById(R.id.infomation_tab_list);
		assertEquals(16, list.getAdapter().getCount());
		assertTrue(Arrays.asList(names(list)).contains("Push Ups"));
	}

	private static String[] names(ListView list) {
		String[] names = new String[list.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++) {
			// Each row is bound afresh with a null convertView, so the names come straight from
			// the adapter and not from the rows the list has laid out.
			names[i] = text(list.getAdapter().getView(i, null, list), R.id.item_text);
		}
		return names;
	}
}
