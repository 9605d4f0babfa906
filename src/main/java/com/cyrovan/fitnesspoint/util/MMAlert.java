package com.cyrovan.fitnesspoint.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A menu dialog: tapping an item reports its index.
 */
public class MMAlert {

	public interface OnAlertSelectId {
		void onClick(int whichButton);
	}

	/**
	 * exit, when not null, labels a button that closes the menu without a choice.
	 */
	public static void showAlert(Context context, String title, String[] items,
			String exit, final OnAlertSelectId alertDo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDo.onClick(which);
					}
				});
		if (exit != null) {
			builder.setNegativeButton(exit, null);
		}
		builder.show();
	}
}
