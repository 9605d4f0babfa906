/*
 * Checks the Settings tab's exit dialog for both of its choices, the reordering of
 * DragListActivity's rows by dragging their handle, and that the share callback activity finishes
 * as soon as it starts. Drags are sent as real down, move and up touch events at row centres, and
 * the order is read back from the texts the rows show.
 */
package com.cyrovan.fitnesspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cyrovan.fitnesspoint.util.DragListActivity;
import com.cyrovan.fitnesspoint.wxapi.WXEntryActivity;
import com.waps.AppConnect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The Settings tab's exit, the drag list and the share callback.
 */
public class SettingsDragShareTest extends AppTestBase {

	@Test
	public void exitAsksThenCancelsOrEnds() {
		Activity settings = tab(3);
		assertEquals("Settings", bannerTitle());
		ListView list = (ListView) settings.findViewById(R.id.setting);
		assertEquals("Exit", text(list.getChildAt(0), R.id.setting_list_item_text));
		// The connection instance is kept so the test can tell whether exit released it:
		// cancelling keeps the same instance, while exiting makes getInstance return a new one.
		AppConnect connection = AppConnect.getInstance(settings);

		tap(list, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertSame(connection, AppConnect.getInstance(settings));

		tap(list, 0);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// ShadowProcess records the kill instead of ending the test JVM, so the test can check it.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNotSame(connection, AppConnect.getInstance(settings));
	}

	@Test
	public void draggingARowByItsHandleMovesIt() {
		DragListActivity activity = Robolectric.buildActivity(DragListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.digest_tab_list);
		assertEquals(20, list.getAdapter().getCount());
		drag(list, 2, 5);
		// Dropping row 2 on row 5 takes title2 out and inserts it at 5, moving titles 3 to 5 up by
		// one; the second drag then moves title5 from 4 up to 1.
		assertEquals("title0 title1 title3 title4 title5 title2 title6", shown(list));
		drag(list, 4, 1);
		assertEquals("title0 title5 title1 title3 title4 title2 title6", shown(list));
		// A drag that starts off the handle moves nothing.
		drag(list, 1, 3, list.getWidth() - 1);
		assertEquals("title0 title5 title1 title3 title4 title2 title6", shown(list));
	}

	@Test
	public void shareCallbackReachesTheHandler() {
		Activity activity = Robolectric.buildActivity(WXEntryActivity.class,
				new Intent(Intent.ACTION_VIEW)).setup().get();
		assertTrue(activity.isFinishing());
	}

	private static void drag(ListView list, int from, int to) {
		// x lies one pixel inside the handle's left edge, which is within the range DragListView
		// accepts to start a drag.
		drag(list, from, to, list.getChildAt(from).findViewById(R.id.drag_list_item_image).getLeft() + 1);
	}

	private static void drag(ListView list, int from, int to, int x) {
		long time = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// The down lands on the source row, and the move and the up land on the target row; the
		// position of the up is the drop target.
		int[] rows = { from, to, to };
		for (int i = 0; i < actions.length; i++) {
			View row = list.getChildAt(rows[i]);
			// All three events share one down time and are 10 ms apart, so the list handles them
			// as a single gesture.
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, actions[i], x,
					row.getTop() + row.getHeight() / 2, 0));
		}
		idle();
	}

	private static String shown(ListView list) {
		StringBuilder titles = new StringBuilder();
		// Only the first seven laid-out rows are compared, which covers every row that the drags
		// move.
		for (int i = 0; i < 7; i++) {
			titles.append(i == 0 ? "" : " ").append(text(list.getChildAt(i), R.id.drag_list_item_text));
		}
		return titles.toString();
	}
}
