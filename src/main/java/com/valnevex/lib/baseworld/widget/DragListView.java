package com.valnevex.lib.baseworld.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.valnevex.lib.baseworld.R;

/**
 * A list whose rows are dragged by their handle (drag_list_item_image). Releasing a row over
 * another one reports both positions to the OnDropListener, which reorders the data.
 */
public class DragListView extends ListView {

	public interface OnDropListener {
		void onDrop(int srcPosition, int destPosition);
	}

	private OnDropListener mDropListener;

	private int mDragSrcPosition = INVALID_POSITION;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(OnDropListener listener) {
		mDropListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int position = pointToPosition(x, (int) ev.getY());
			if (position != INVALID_POSITION) {
				View handle = getChildAt(position - getFirstVisiblePosition())
						.findViewById(R.id.drag_list_item_image);
				// Only a touch on the handle starts a drag; elsewhere the list scrolls and clicks.
				if (handle != null && x >= handle.getLeft() && x < handle.getRight()) {
					mDragSrcPosition = position;
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragSrcPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP) {
			int destPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (destPosition != INVALID_POSITION && destPosition != mDragSrcPosition
					&& mDropListener != null) {
				mDropListener.onDrop(mDragSrcPosition, destPosition);
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mDragSrcPosition = INVALID_POSITION;
		}
		return true;
	}
}
