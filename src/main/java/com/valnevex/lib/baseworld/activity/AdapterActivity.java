package com.valnevex.lib.baseworld.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity built around one list: subclasses set the layout and the list view, fill listData,
 * bind each row in getView and handle taps in onItemClick.
 */
public abstract class AdapterActivity<T> extends BaseActivity {

	protected List<T> listData = new ArrayList<T>();

	protected ListView listView;

	protected Adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutView();
	}

	/**
	 * Sets the content view and calls setListView with the list's id.
	 */
	protected abstract void setLayoutView();

	protected abstract View getView(int position, View convertView);

	protected abstract void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id);

	protected void setListView(int id) {
		listView = (ListView) findViewById(id);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				AdapterActivity.this.onItemClick(adapterView, view, position, id);
			}
		});
	}

	protected ListView getListView() {
		return listView;
	}

	/**
	 * Shows listData, one row per entry, through the activity's getView.
	 */
	public class Adapter extends BaseAdapter {

		public Adapter(Context context) {
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return AdapterActivity.this.getView(position, convertView);
		}
	}
}
