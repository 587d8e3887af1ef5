package com.solderia.smile.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Turns flings into scroll steps for a ScrollingListener, then justifies and finishes.
 */
public class WheelScroller {

	public interface ScrollingListener {
		void onStarted();
		void onScroll(int distance);
		void onFinished();
		void onJustify();
	}

	final Scroller flinger;
	int lastScrollY;
	final ScrollingListener listener;
	final Handler animationHandler;
	private final GestureDetector gestureDetector;

	public WheelScroller(Context context, ScrollingListener listener) {
		this.listener = listener;
		flinger = new Scroller(context);
		animationHandler = new WheelScrollHandler(this);
		gestureDetector = new GestureDetector(context, new WheelFlingGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
	}

	public final boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	// What 1 runs the fling and ends in justify; justify posts what 0, which ends in finishScrolling.
	static void startScrollAnimation(WheelScroller scroller) {
		scroller.animationHandler.removeMessages(0);
		scroller.animationHandler.removeMessages(1);
		scroller.listener.onStarted();
		scroller.animationHandler.sendEmptyMessage(1);
	}

	final void justify() {
		listener.onJustify();
		animationHandler.sendEmptyMessage(0);
	}

	final void finishScrolling() {
		listener.onFinished();
	}
}
