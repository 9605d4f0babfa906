package com.valnevex.lib.baseworld.main;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valnevex.lib.baseworld.BaseApplication;
import com.valnevex.lib.baseworld.R;

/**
 * The main screen: a banner on top, shared by all tabs, and one bottom tab per entry of the
 * application's mTabActivitys, each running its activity below the banner.
 */
public class MainTabFrame extends TabActivity {

	/**
	 * The banner's views. The tab activities set their texts, visibility and listeners whenever
	 * they show.
	 */
	public static TextView mainTabTitleTextView;
	public static TextView mainTabTitleTextViewLeft;
	public static TextView mainTabTitleTextViewRight;
	public static ImageView mainTabBannerTitleLeftArrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_frame);

		// Set before the first tab is added, because adding it starts that tab's activity.
		mainTabTitleTextView = (TextView) findViewById(R.id.main_tab_banner_title);
		mainTabTitleTextViewLeft = (TextView) findViewById(R.id.main_tab_banner_title_left);
		mainTabTitleTextViewRight = (TextView) findViewById(R.id.main_tab_banner_title_right);
		mainTabBannerTitleLeftArrow = (ImageView) findViewById(R.id.main_tab_banner_title_left_arrow);

		BaseApplication app = (BaseApplication) getApplication();
		String[] tabTexts = getResources().getStringArray(R.array.tab_text);
		TabHost tabHost = getTabHost();
		for (int i = 0; i < app.mTabActivitys.size(); i++) {
			// The selected tab shows its pressed image, the others their normal image.
			StateListDrawable icon = new StateListDrawable();
			icon.addState(new int[] { android.R.attr.state_selected },
					getResources().getDrawable(app.mTabPressImages.get(i)));
			icon.addState(new int[] {},
					getResources().getDrawable(app.mTabNormalImages.get(i)));
			tabHost.addTab(tabHost.newTabSpec(tabTexts[i])
					.setIndicator(tabTexts[i], icon)
					.setContent(new Intent(this, app.mTabActivitys.get(i))));
		}
	}
}
