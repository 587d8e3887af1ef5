/*
 * Advances a WheelScroller animation one step per message and reports the y change since the
 * previous step. It re-sends the same what code until the fling ends, then finishes on code 0 or
 * justifies otherwise.
 */
package com.solderia.smile.ui.view;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler
{

	WheelScrollHandler(WheelScroller wheelscroller)
	{
		this.scroller = wheelscroller;
	}

	@Override
	public void handleMessage(Message message)
	{
		scroller.flinger.computeScrollOffset();
		int i = scroller.flinger.getCurrY();
		// The delta is the previous y minus the current y; for example, 0 then 30 gives -30.
		int j = scroller.lastScrollY - i;
		scroller.lastScrollY = i;
		if(j != 0)
			scroller.listener.onScroll(j);
		if(Math.abs(i - scroller.flinger.getFinalY()) <= 0)
		{
			scroller.flinger.getFinalY();
			scroller.flinger.forceFinished(true);
		}
		if(!scroller.flinger.isFinished())
			scroller.animationHandler.sendEmptyMessage(message.what);
		else
		if(message.what == 0)
			scroller.finishScrolling();
		else
			scroller.justify();
	}

	final WheelScroller scroller;
}
