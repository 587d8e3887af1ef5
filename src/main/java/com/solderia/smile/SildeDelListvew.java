/*
 * ListView that watches each touch gesture for a rightward swipe and, when the finger lifts, tells
 * a listener whether the gesture counted as swipe-to-delete or as cancelled. ACTION_DOWN records
 * the start point, every ACTION_MOVE re-evaluates the swiping flag, and ACTION_UP calls the
 * listener and resets the state. Every event is still passed on to ListView, so scrolling and item
 * clicks keep working.
 */
package com.solderia.smile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SildeDelListvew extends ListView {
	/**
	 * -1 marks that no gesture is in progress.
	 */
	private float downX = -1, downY = -1;

	private boolean swiping = false;

	private SildeDeleteListener listener;

	public SildeDelListvew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 记录按下的x,y值
			downX = ev.getX(0);
			downY = ev.getY(0);
			break;
		case MotionEvent.ACTION_UP:
			if (swiping && listener != null) {
				listener.onSlideDelete();
			}else if (listener != null) {
				listener.onSlideCancel();
			}
			// 恢复初始化值
			swiping = false;
			downX = -1;
			downY = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// The last pointer is measured against the first touch: moving from x=100 to x=350
			// with 30 px of vertical drift sets swiping, while sliding back to x=250 clears it, so
			// only the final move decides.
			float offsetX = ev.getX(ev.getPointerCount()-1) - downX;
			float offsetY = Math.abs(ev.getY(ev.getPointerCount()-1) - downY);
			if (offsetX > 200 && offsetY < 50) {
				// swiping true only if : moving right(may be more accurate if
				// use judgement float>3*integer)
				swiping = true;
			} else {
				swiping = false;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void setSildeDeleteListener(SildeDeleteListener listener) {
		this.listener = listener;
	}

	public interface SildeDeleteListener {
		public void onSlideDelete();
		public void onSlideCancel();
	}
}
