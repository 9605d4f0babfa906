/*
 * Drives the Workouts tab: its list of workout titles, the rows of one workout, an exercise row's
 * detail, and the flows that add, rename, describe and delete titles, edit row targets, and add
 * exercises and separators. openWorkouts sets the workouts and list fields that the helpers read,
 * so each test calls it first. The same ListView switches between titles and rows, and rows()
 * reads whatever it shows at the time. Dialog steps take the latest AlertDialog through the
 * Robolectric shadow and call idle() before asserting.
 */
package com.cyrovan.fitnesspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The Workouts tab's titles, rows and their editing.
 */
public class WorkoutsTabTest extends AppTestBase {

	private Activity workouts;
	private ListView list;

	private void openWorkouts() {
		workouts = tab(1);
		list = (ListView) workouts.findViewById(R.id.workout_tab_list);
	}

	@Test
	public void titlesThenRowsThenDetail() {
		openWorkouts();
		assertEquals(Arrays.asList("Upper Body", "Lower Body"), rows(list, "name"));

		tap(list, 0);
		assertEquals("Upper Body", bannerTitle());
		assertEquals(Arrays.asList("Chest and back", "Bench Press", "Lat Pulldown", "Arms",
				"Hammer Curls", "Triceps Pushdown"), rows(list, "exercise_name"));
		// The target reads sets x reps, so the seeded Bench Press shows 3 x 10.
		assertEquals("3 x 10", describe(1));

		// A separator opens nothing.
		tap(list, 0);
		// The list stays visible, meaning no detail replaced it.
		assertEquals(View.VISIBLE, list.getVisibility());

		tap(list, 1);
		assertEquals("Details", bannerTitle());
		assertEquals("Bench Press", text(workouts, R.id.exerciseName));
		assertEquals("Chest", text(workouts, R.id.muscleGroup));

		left();
		assertEquals("Upper Body", bannerTitle());
		// Back from a workout's rows shows the titles again.
		workouts.onBackPressed();
		assertEquals(Arrays.asList("Upper Body", "Lower Body"), rows(list, "name"));
	}

	@Test
	public void addRenameDescribeAndDeleteTitles() {
		openWorkouts();
		EditText title = (EditText) workouts.findViewById(R.id.workout_title_modify);
		EditText description = (EditText) workouts.findViewById(R.id.workout_description_modify);
		right();
		left();
		// After right() then left(), the form is for a new workout.
		assertEquals("New workout", bannerTitle());
		right();
		// An empty title and a title already in use are both refused with toasts. Only Core is
		// added, as the third title, with its description.
		assertEquals("Enter a title", toast());
		title.setText("Upper Body");
		right();
		assertEquals("A workout with this title exists", toast());
		title.setText("Core");
		description.setText("Abs");
		right();
		assertEquals(Arrays.asList("Upper Body", "Lower Body", "Core"), rows(list, "name"));
		assertEquals("Abs", rows(list, "workout_description").get(2));

		// The row's arrow opens the form filled with Core. Renaming it to another workout's title
		// is refused, but keeping its own title and changing the description is saved.
		list.getAdapter().getView(2, null, list).findViewById(R.id.item_arrow).performClick();
		idle();
		assertEquals("Core", title.getText().toString());
		title.setText("Lower Body");
		right();
		assertEquals("A workout with this title exists", toast());
		title.setText("Core");
		description.setText("Abs and obliques");
		right();
		assertEquals("Abs and obliques", rows(list, "workout_description").get(2));

		right();
		tap(list, 2);
		title.setText("Core Day");
		right();
		assertEquals(Arrays.asList("Upper Body", "Lower Body", "Core Day"), rows(list, "name"));

		right();
		// The delete text stays hidden until the row's delete icon is tapped; tapping the text
		// then removes Upper Body.
		View row = list.getAdapter().getView(0, null, list);
		View delete = row.findViewById(R.id.item_text_del);
		assertEquals(View.GONE, delete.getVisibility());
		row.findViewById(R.id.item_image_del).performClick();
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		idle();
		assertEquals(Arrays.asList("Lower Body", "Core Day"), rows(list, "name"));
	}

	@Test
	public void rowMenuEditsTargetsAndDeletesRows() {
		openWorkouts();
		tap(list, 0);
		right();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The rows' edit menu has three items. Item 0 switches the left banner button to Add.
		assertEquals(3, menu.getListView().getAdapter().getCount());
		shadowOf(menu).clickOnItem(0);
		idle();
		assertEquals("Add", bannerLeft());

		deleteRow(list.getAdapter().getView(1, null, list));
		// Deleting row 1 removes Bench Press, so the rows after it move up.
		assertFalse(rows(list, "exercise_name").contains("Bench Press"));

		// Row 1 gets 8 reps in 4 sets; row 3 gets 12 reps with the sets left blank.
		setTarget(1, "8", "4");
		setTarget(3, "12", "");
		right();
		assertEquals("4 x 8", describe(1));
		// A blank target part is left out.
		assertEquals("12", describe(3));
	}

	@Test
	public void addedExercisesAndSeparatorsFollowTheLastRow() {
		openWorkouts();
		tap(list, 0);
		// Menu item 1 lists muscle groups. The eighth is Cardio, whose first two exercises are
		// tapped and then added to the workout.
		menu(1);
		assertEquals("Muscle groups", bannerTitle());
		tap(list, 7);
		assertEquals("Cardio", bannerTitle());
		tap(list, 0);
		tap(list, 1);
		right();
		left();
		List<String> names = rows(list, "exercise_name");
		List<String> orders = rows(list, "order_nr");
		assertEquals(8, names.size());
		// Only the membership of the last two rows is checked, not their order.
		assertTrue(names.subList(6, 8).containsAll(Arrays.asList("Air Bike", "Flutter Kicks")));
		// Each new row's order_nr equals its position, one past the row before it: 6 and 7 here,
		// then 8 for the separator.
		assertEquals(Arrays.asList("6", "7"), orders.subList(6, 8));

		addSeparator("Finisher");
		assertEquals("Finisher", rows(list, "exercise_name").get(8));
		assertEquals("8", rows(list, "order_nr").get(8));
		assertEquals("YES", rows(list, "is_separator").get(8));
	}

	@Test
	public void quotesInNamesAndSeparatorsAreStored() {
		openWorkouts();
		right();
		left();
		((EditText) workouts.findViewById(R.id.workout_title_modify)).setText("Jo's day");
		((EditText) workouts.findViewById(R.id.workout_description_modify)).setText("Don't rest");
		right();
		// Apostrophes in the title and the description are stored and read back unchanged.
		assertEquals("Jo's day", rows(list, "name").get(2));
		assertEquals("Don't rest", rows(list, "workout_description").get(2));

		// Jo's day starts with no rows, so the added Air Bike comes first and the separator, which
		// has a quote, follows it.
		tap(list, 2);
		menu(1);
		tap(list, 7);
		tap(list, 0);
		right();
		left();
		addSeparator("Cool-down's");
		assertEquals(Arrays.asList("Air Bike", "Cool-down's"), rows(list, "exercise_name"));
	}

	/** Picks an item of the rows' edit menu. */
	private static void menu(int item) {
		// right() opens the rows' edit menu; the item is clicked through the shadow, and idle()
		// lets its result appear.
		right();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	private static void addSeparator(String name) {
		// Item 2 asks for the separator's name in a dialog whose view is a single EditText.
		menu(2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private void setTarget(int position, String reps, String sets) {
		tap(list, position);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The form's third and fourth children take reps and sets; a blank string leaves that part
		// out of the shown target.
		ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
		((EditText) form.getChildAt(2)).setText(reps);
		((EditText) form.getChildAt(3)).setText(sets);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private String describe(int position) {
		// Builds a fresh view for the position and reads its target text.
		return text(list.getAdapter().getView(position, null, list), R.id.item_text_describe);
	}
}
