/*
 * Connects WheelScroller callbacks to a WheelView. It tracks the scrolling flag, applies scroll
 * deltas, and clamps the offset to one view height while reporting edges. When scrolling ends, it
 * resets the offset.
 */
package com.solderia.smile.ui.view;

final class WheelScrollingListener
implements WheelScroller.ScrollingListener
{//滚动监听器

	WheelScrollingListener(WheelView wheelview)
	{
		this.view = wheelview;
	}

	@Override
	public void onStarted()
	{
		view.scrolling = true;
		view.notifyScrollingStarted();
	}

	@Override
	public void onScroll(int i)
	{
		WheelView.doScroll(view, i);
		int j = view.getHeight();
		// For example, a height of 200 and an offset of 250 clamp the offset to 200 and fire
		// onEdgeReached.
		if(view.scrollOffset > j)
		{
			view.scrollOffset = j;
			view.edgeListener.onEdgeReached();
		} else
		if(view.scrollOffset < -j)
		{
			view.scrollOffset = -j;
			view.edgeListener.onEdgeReached();
		}
	}

	@Override
	public void onFinished()
	{
		if(view.scrolling)
		{
			view.notifyScrollingFinished();
			view.scrolling = false;
		}
		view.scrollOffset = 0;
		view.invalidate();
	}

	@Override
	public void onJustify()
	{
		if(Math.abs(view.scrollOffset) > 1)
			view.edgeListener.onFlingSettled(view.scrollOffset);
	}

	final WheelView view;
}
