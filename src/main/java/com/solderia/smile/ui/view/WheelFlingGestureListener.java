/*
 * Starts a WheelScroller fling from a fling gesture and absorbs scroll gestures by returning true
 * without acting on them.
 */
package com.solderia.smile.ui.view;

import android.view.MotionEvent;

final class WheelFlingGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
{

	WheelFlingGestureListener(WheelScroller wheelscroller)
	{
		this.scroller = wheelscroller;
	}

	@Override
	public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
	{
		scroller.lastScrollY = 0;
		// The fling restarts at y 0 with the negated vertical velocity. Its y bounds span nearly
		// the whole int range, so in practice it is unbounded.
		scroller.flinger.fling(0, scroller.lastScrollY, 0, (int)-f1, 0, 0, 0x80000001, 0x7fffffff);
		WheelScroller.startScrollAnimation(scroller);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
	{
		return true;
	}

	final WheelScroller scroller;
}
