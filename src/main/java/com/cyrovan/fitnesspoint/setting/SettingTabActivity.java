/*
 * Fills a one-row list with the exit title's string resource id and binds that id to the row's
 * text. On every resume it rewrites the shared banner, and a tap on the row hands the exit to the
 * application's exitApp.
 */
package com.cyrovan.fitnesspoint.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyrovan.fitnesspoint.AppApplication;
import com.cyrovan.fitnesspoint.R;
import com.cyrovan.fitnesspoint.util.MusclesStringUtil;
import com.valnevex.lib.baseworld.activity.AdapterActivity;
import com.valnevex.lib.baseworld.main.MainTabFrame;

/**
 * The settings tab. Its one entry asks the application to exit the app.
 */
public class SettingTabActivity extends AdapterActivity<Integer> {

	@Override
	protected void setLayoutView() {
		setContentView(R.layout.setting_tab_activity);
		setListView(R.id.setting);
		// listData holds string resource ids, not text; getView passes each id to setText(int),
		// which looks the text up.
		listData.add(R.string.app_exit_title);
		adapter = new Adapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner belongs to MainTabFrame and all tabs share it, so each resume sets this tab's
		// title and hides the side texts and arrow that another tab may have shown.
		MainTabFrame.mainTabTitleTextView.setText(MusclesStringUtil.getTabName(this, 3));
		MainTabFrame.mainTabTitleTextViewLeft.setVisibility(View.GONE);
		MainTabFrame.mainTabTitleTextViewRight.setVisibility(View.GONE);
		MainTabFrame.mainTabBannerTitleLeftArrow.setVisibility(View.INVISIBLE);
	}

	@Override
	protected View getView(int position, View convertView) {
		View view = convertView;
		// A recycled row is reused as it is; a new row is inflated only when the list gives none.
		if (view == null)
			view = LayoutInflater.from(this).inflate(R.layout.setting_tab_list_item, null);
		((TextView) view.findViewById(R.id.setting_list_item_text)).setText(listData.get(position));
		return view;
	}

	/**
	 * The list holds a single entry, so any tap exits and the position is never checked.
	 */
	@Override
	protected void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		((AppApplication) getApplication()).exitApp(this);
	}
}
