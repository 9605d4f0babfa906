/*
 * Wraps a list of items that supply their own display text. ArrayAdapter inflates or reuses each
 * row, and the row's text is then replaced with that display text.
 */
package com.valnevex.lib.baseworld.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnevex.lib.baseworld.R;

import java.util.List;

/**
 * Binds drag_list_item rows, each showing its item's getDisplay text beside the drag handle.
 */
public class DragListAdapter<T extends DragListAdapter.IDragable> extends ArrayAdapter<T> {

	public interface IDragable {
		String getDisplay();
	}

	public DragListAdapter(Context context, List<T> objects) {
		super(context, R.layout.drag_list_item, R.id.drag_list_item_text, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter first fills the text view with the item's toString; the next line
		// overwrites it with getDisplay, so items need not override toString.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.drag_list_item_text)).setText(getItem(position)
				.getDisplay());
		return view;
	}
}
