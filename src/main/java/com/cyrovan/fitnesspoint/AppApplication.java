/*
 * Configures the app on top of BaseApplication: it registers the four bottom-tab screens with
 * their icons, opens the local database through AppSQLiteHelper, prepares a config folder on
 * external storage, and shows an exit dialog that ends the process. Each method fills lists or
 * fields inherited from BaseApplication.
 */
package com.cyrovan.fitnesspoint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.cyrovan.fitnesspoint.category.CategoryTabActivity;
import com.cyrovan.fitnesspoint.setting.SettingTabActivity;
import com.cyrovan.fitnesspoint.tracker.CalendarMainActivity;
import com.cyrovan.fitnesspoint.workout.WorkOutTabActivity;
import com.valnevex.lib.baseworld.BaseApplication;
import com.waps.AppConnect;

import java.io.File;

public class AppApplication extends BaseApplication {

	/**
	 * Absolute path of the config folder on external storage; stays null when storage is not
	 * mounted or the folder cannot be created.
	 */
	public static String mSdcardDataDir;

	public static String mApkDownloadUrl = null;

	private static final String DB_NAME = "fitnesspoint.db";

	@Override
	public void fillTabs() {

		// The activity list and both icon lists are read by position, so the i-th activity, normal
		// icon and pressed icon must be added in the same order; a new tab needs an entry in all
		// three.
		mTabActivitys.add(CategoryTabActivity.class);
		mTabActivitys.add(WorkOutTabActivity.class);
		mTabActivitys.add(CalendarMainActivity.class);
		mTabActivitys.add(SettingTabActivity.class);

		/** 主界面底部导航 */
		mTabNormalImages.add(R.drawable.dumbbell);
		mTabNormalImages.add(R.drawable.clipboard);
		mTabNormalImages.add(R.drawable.calendar);
		mTabNormalImages.add(R.drawable.gear);

		mTabPressImages.add(R.drawable.dumbbell_selected);
		mTabPressImages.add(R.drawable.clipboard_selected);
		mTabPressImages.add(R.drawable.calendar_selected);
		mTabPressImages.add(R.drawable.gear_selected);
	}

	@Override
	public void initDb() {
		mSQLiteHelper = new AppSQLiteHelper(getApplicationContext(), DB_NAME, 1);
	}

	@Override
	public void initEnv() {
		String dataDirStr = "/fitnesspoint/config/";

		mAppName = "fitnesspoint";
		mDownloadPath = "/fitnesspoint/download";

		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File sdcardBasePath = Environment.getExternalStorageDirectory();

			File datadir = new File(sdcardBasePath.getPath() + dataDirStr);

			// An existing folder is reused; a new one is recorded only if mkdirs succeeds, so a
			// failed create leaves the path unset.
			if (!datadir.exists()) {
				if (datadir.mkdirs()) {
					mSdcardDataDir = datadir.getAbsolutePath();
				}
			} else {
				mSdcardDataDir = datadir.getAbsolutePath();
			}
		}

		AppConnect.getInstance(getApplicationContext());
	}

	@Override
	public void exitApp(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getString(R.string.app_exit_title))
				.setMessage(getString(R.string.app_exit_message))
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Releases the AppConnect instance first, because killProcess ends the app
						// at once with no later cleanup.
						AppConnect.getInstance(context).finalize();
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the dialog and the app keeps running.
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

}
