package com.solderia.mysmile.myview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Vertical, adapter-backed list that snaps the item nearest its middle into place and reports
 * that item when a fling or scroll settles.
 */
public class TosGallery extends ListView implements AbsListView.OnScrollListener {

	public interface OnEndFlingListener {
		void onEndFling(TosGallery v);
	}

	public static class LayoutParams extends AbsListView.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	private OnEndFlingListener onEndFlingListener;
	private int selectedPosition;

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnScrollListener(this);
		setVerticalScrollBarEnabled(false);
		setDivider(null);
		setClipToPadding(false);
	}

	public void setOnEndFlingListener(OnEndFlingListener listener) {
		onEndFlingListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (getChildCount() > 0) {
			int pad = Math.max(0, (getHeight() - getChildAt(0).getHeight()) / 2);
			if (pad != getPaddingTop()) {
				setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
				setSelectionFromTop(selectedPosition, pad);
			}
		}
	}

	@Override
	public void setSelection(int position) {
		selectedPosition = position;
		setSelectionFromTop(position, getPaddingTop());
	}

	@Override
	public int getSelectedItemPosition() {
		return selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE || getChildCount() == 0) {
			return;
		}
		int middle = getHeight() / 2;
		int nearest = 0;
		int nearestOffset = Integer.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int offset = (child.getTop() + child.getBottom()) / 2 - middle;
			if (Math.abs(offset) < Math.abs(nearestOffset)) {
				nearest = i;
				nearestOffset = offset;
			}
		}
		if (Math.abs(nearestOffset) > 1) {
			smoothScrollBy(nearestOffset, 200);
			return;
		}
		selectedPosition = getFirstVisiblePosition() + nearest;
		if (onEndFlingListener != null) {
			onEndFlingListener.onEndFling(this);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
