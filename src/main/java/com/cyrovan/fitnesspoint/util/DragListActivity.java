/*
 * Shows a drag-sortable list of 20 generated WishInfo entries and reorders them when a drag ends.
 * onCreate turns on Baidu statistics, inflates the layout and finds the list, then initData builds
 * the entries, binds them through a DragListAdapter and registers this activity as the drop
 * listener. onDrop then moves the dragged entry inside the adapter.
 */
package com.cyrovan.fitnesspoint.util;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.cyrovan.fitnesspoint.R;
import com.cyrovan.fitnesspoint.model.WishInfo;
import com.valnevex.lib.baseworld.activity.BaseActivity;
import com.valnevex.lib.baseworld.widget.DragListAdapter;
import com.valnevex.lib.baseworld.widget.DragListView;

import java.util.ArrayList;
import java.util.List;

public class DragListActivity extends BaseActivity implements
		DragListView.OnDropListener {
	private DragListView mListView = null;
	private TextView mItemTextView = null;
	private ImageView mItemDragView = null;
	private DragListAdapter<WishInfo> adapter = null;
	private List<WishInfo> mListData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 百度统计
		StatService.setOn(this, 1);
		StatService.setSendLogStrategy(this,
				SendStrategyEnum.SET_TIME_INTERVAL, 1, false);

		setContentView(R.layout.digest_tab_activity);
		mListView = (DragListView) findViewById(R.id.digest_tab_list);
		initData();
	}

	public void initData() {
		mListData = new ArrayList<WishInfo>();
		// Each entry gets _id i and sort i + 1; for example, i = 4 gives title "title4" with sort
		// 5.
		for (int i = 0; i < 20; i++) {
			WishInfo entity = new WishInfo();
			entity._id = i;
			entity.title = "title" + i;
			entity.sort = i + 1;
			mListData.add(entity);
		}
		adapter = new DragListAdapter<WishInfo>(this, mListData);

		mListView.setAdapter(adapter);
		mListView.setDropListener(this);
	}

	@Override
	public void onDrop(int srcPosition, int destPosition) {
		// The item is read before removal so that it can be reinserted. Dragging from 2 to 5
		// removes index 2 and then inserts at index 5 of the shortened list.
		WishInfo srcEntity = adapter.getItem(srcPosition);
		adapter.remove(srcEntity);
		adapter.insert(srcEntity, destPosition);
	}

}
