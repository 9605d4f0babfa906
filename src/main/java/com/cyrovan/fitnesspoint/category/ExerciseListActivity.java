/*
 * Lists the exercises of one muscle group, named by the "category" and "title" intent extras,
 * showing an icon and a short name per row. onCreate reads the extras, defaults the category to
 * "all" and calls setListData once. setListData queries the exercise table while holding the
 * shared SQLite helper's lock, turns each row into a map through getIconResId and getListItemName,
 * and installs a new Adapter over the inherited listData. getView only reads those maps, and
 * clicking a row does nothing.
 */
package com.cyrovan.fitnesspoint.category;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.cyrovan.fitnesspoint.AppApplication;
import com.cyrovan.fitnesspoint.R;
import com.cyrovan.fitnesspoint.model.StatusInfo;
import com.valnevex.lib.baseworld.activity.AdapterActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExerciseListActivity extends AdapterActivity<Map<String, String>> {

	private TextView mCategoryListTitleTextView = null;
	private TextView mItemTextView = null;
	private ImageView mItemImageView = null;
	private int mImageHeight = 0;
	private String categoryString;
	private String categoryTitle;
	private String selection = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加入统计
		StatService.setOn(ExerciseListActivity.this, 1);
		StatService.setSendLogStrategy(ExerciseListActivity.this,
				SendStrategyEnum.SET_TIME_INTERVAL, 1, false);
		// Without a "category" extra the screen lists every exercise, because "all" is the
		// no-filter value in CategoryTabActivity.categorys.
		categoryString = getIntent().getStringExtra("category");
		categoryTitle = getIntent().getStringExtra("title");
		if (categoryString == null) {
			categoryString = "all";
		}
		mCategoryListTitleTextView = (TextView) findViewById(R.id.category_list_title);
		mCategoryListTitleTextView.setText(categoryTitle);
		setListData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(ExerciseListActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(ExerciseListActivity.this);
	}

	@Override
	protected void setLayoutView() {
		setContentView(R.layout.category_list_activity);

		setListView(R.id.infomation_tab_list);
	}

	private int mDividerHeight;

	@Override
	protected View getView(int position, View convertView) {
		mDividerHeight = getListView().getDividerHeight();
		View view = convertView;
		if (view == null)
			view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.exercise_list_item, null);

		mItemImageView = (ImageView) view.findViewById(R.id.item_image);
		// Each "image" entry must be a numeric drawable id string, as produced by getIconResId;
		// otherwise parseInt throws.
		mItemImageView.setImageResource(Integer.parseInt(listData.get(position)
				.get("image")));

		mItemTextView = (TextView) view.findViewById(R.id.item_text);
		mItemTextView.setText(listData.get(position).get("name"));

		return view;
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
	}

	private void setListData() {
		// Clearing first makes a repeated call replace the rows instead of appending to them.
		listData.clear();
		StatusInfo si;
		Map<String, String> map = new HashMap<String, String>();
		// Locks on the shared helper, as CategoryTabActivity.getList does, so only one block
		// synchronised on it runs at a time.
		synchronized (AppApplication.mSQLiteHelper) {
			SQLiteDatabase db = AppApplication.mSQLiteHelper
					.getReadableDatabase();
			Cursor cs = null;

			try {
				// "all" gets an unfiltered query. Any other value is matched with LIKE through a
				// bound argument, which SQLite compares without regard to ASCII case, and "%" or
				// "_" in the value act as wildcards.
				if (categoryString.equals(CategoryTabActivity.categorys[0])) {
					cs = db.query("exercise", null, null,
							null, null, null, null);
				} else {
					cs = db.query("exercise", null,
							getSelectionForQuery(), new String[] { categoryString },
							null, null, null);
				}
				// An empty result leaves listData empty. On an exception the stack trace is
				// printed and the rows read so far are kept; the cursor is closed in finally
				// either way.
				if (cs.moveToFirst()) {
					do {
						// Every column is read into StatusInfo, but only the icon and the name
						// reach the row map.
						si = new StatusInfo();
						si._id = cs.getLong(cs
								.getColumnIndex("_id"));
						si.name = cs.getString(cs
								.getColumnIndex("name"));
						si.musclegroup = cs.getString(cs
								.getColumnIndex("musclegroup"));
						si.primary_muscle = cs.getString(cs
								.getColumnIndex("primary_muscle"));
						si.secondary_muscle = cs.getString(cs
								.getColumnIndex("secondary_muscle"));
						si.icon = cs.getString(cs
								.getColumnIndex("icon"));
						si.image = cs.getString(cs
								.getColumnIndex("image"));
						si.video = cs.getString(cs
								.getColumnIndex("video"));
						si.description = cs.getString(cs
								.getColumnIndex("description"));
						si.skill_level = cs.getString(cs
								.getColumnIndex("skill_level"));
						si.id = cs.getString(cs
								.getColumnIndex("id"));
						map = new HashMap<String, String>();
						map.put("image", getIconResId(si.icon));
						map.put("name", getListItemName(si.name));
						listData.add(map);
					} while (cs.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cs != null)
					cs.close();
			}
		}
		adapter = new Adapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Drops a trailing "N", then cuts a name that starts with digits up to its first "-", so
	 * "12-Crunch" becomes "Crunch". A name with leading digits but no "-" stays whole, because
	 * indexOf returns -1 and the substring starts at 0.
	 */
	private String getListItemName(String name) {
		if (name != null) {
			if (name.endsWith("N")) {
				name = name.substring(0, name.length() - 1);
			}
			Pattern pattern = Pattern.compile("^(\\d+)(.*)");
			Matcher matcher = pattern.matcher(name);
			if (matcher.matches()) {
				name = name.substring(name.indexOf("-") + 1, name.length());
			}

		}
		return name;
	}

	/**
	 * Builds a drawable name, so "Side Plank-2" becomes "_side_plank_2xx2x", and returns its id as
	 * a string. The result is "0" when no drawable matches; getView turns it back into an int with
	 * parseInt.
	 */
	private String getIconResId(String icon) {
		if (icon != null) {
			icon = icon.replace("-", "_").replace(" ", "_");
			icon = "_" + icon + "xx2x";
			icon = icon.toLowerCase();
		}
		int resID = this.getResources().getIdentifier(icon, "drawable",
				"com.cyrovan.fitnesspoint");
		return String.valueOf(resID);
	}

	private String getSelection() {
		if (categoryString.equals(CategoryTabActivity.categorys[0])) {
			selection = null;
		} else {
			selection = " where musclegroup like '"
					+ categoryString + "'";
		}

		return selection;
	}

	// The category value is bound as a selection argument.
	private String getSelectionForQuery() {
		if (categoryString.equals(CategoryTabActivity.categorys[0])) {
			selection = null;
		} else {
			selection = "musclegroup like ?";
		}

		return selection;
	}

}
