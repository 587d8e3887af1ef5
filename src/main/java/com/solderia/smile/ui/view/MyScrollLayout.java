package com.solderia.smile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.solderia.smile.ui.listener.OnViewChangeListener;

/**
 * Horizontal pager: one child per screen, snaps to a screen after a drag or fling.
 */
public class MyScrollLayout extends ViewGroup {
	private static final int SNAP_VELOCITY = 600;
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private int currentScreen;
	private float lastMotionX;
	private float downX;
	private final int touchSlop;
	private boolean dragging;
	private OnViewChangeListener onViewChangeListener;

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		scrollTo(currentScreen * MeasureSpec.getSize(widthMeasureSpec), 0);
	}

	public void scrollToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		if (delta != 0) {
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			invalidate();
		}
		if (whichScreen != currentScreen) {
			currentScreen = whichScreen;
			if (onViewChangeListener != null) {
				onViewChangeListener.onViewChange(currentScreen);
			}
		}
	}

	private void snapToDestination() {
		int width = getWidth();
		if (width > 0) {
			scrollToScreen((getScrollX() + width / 2) / width);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			downX = ev.getX();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			int maxX = (getChildCount() - 1) * getWidth();
			int target = Math.max(0, Math.min(getScrollX() + deltaX, maxX));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				scrollToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				scrollToScreen(currentScreen + 1);
			} else {
				snapToDestination();
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	public void setOnViewChangeListener(OnViewChangeListener listener) {
		onViewChangeListener = listener;
	}
}
