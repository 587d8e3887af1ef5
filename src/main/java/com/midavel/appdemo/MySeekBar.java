/*
 * Provides a SeekBar that still draws its progress but ignores touch input, so only code can
 * change its position.
 */
package com.midavel.appdemo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MySeekBar extends SeekBar {
     public MySeekBar(Context context, AttributeSet attrs,int defStyle){
	     super(context, attrs, defStyle);
	     }

     public MySeekBar(Context context, AttributeSet attrs) {
	       super(context, attrs);
	 }
       // Ignores all touches so the user cannot drag the bar
       @Override
     public boolean onTouchEvent(MotionEvent event) {
	       // Returning false leaves the event unconsumed, so it passes on to the parent views.
	       return false;
	  }
}
