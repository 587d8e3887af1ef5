package com.solderia.smile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel: touches drive a WheelScroller, whose moves shift the drawing offset.
 */
public class WheelView extends View {

	public interface EdgeListener {
		void onEdgeReached();
		void onFlingSettled(int offset);
	}

	boolean scrolling;
	int scrollOffset;
	EdgeListener edgeListener;
	private final WheelScroller scroller;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new WheelScroller(context, new WheelScrollingListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scroller.onTouchEvent(event);
	}

	final void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			requestLayout();
		}
		invalidate();
	}

	final void notifyScrollingStarted() {
		invalidate();
	}

	final void notifyScrollingFinished() {
		invalidate();
	}

	static void doScroll(WheelView view, int delta) {
		view.scrollOffset += delta;
		view.invalidate();
	}
}
