/*
 * Shows an entry screen with two looping frame animations and an image that passes its touches to
 * a gesture detector. When an upward fling on that image covers more than 200 pixels, it opens
 * LauncherActivity with a slide-up transition and finishes itself, so the back key does not return
 * here.
 */
package com.FenbeNix.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.solderia.smile.R;

public class IndexActivity extends Activity {
	
	GestureDetector mGestureDetector;
	private  ImageView mImage;
	private  ImageView upArrow;
	private  ImageView upText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_index);
		mGestureDetector = new GestureDetector(this, new MyOnGestureListener());
		mImage = (ImageView) findViewById(R.id.img_gesture);
		// Returning true consumes every touch, so the view keeps getting the rest of the gesture
		// and the detector sees the whole down, move and up sequence it needs to report a fling,
		// even though onDown returns false.
		mImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				mGestureDetector.onTouchEvent(event);  
				return true;  
			}
		});
		
		upArrow = (ImageView) findViewById(R.id.es_up_arrow);
		upArrow.setImageResource(R.drawable.anim_up_arrow);
		// The cast holds only because the drawable set just above is a frame animation resource;
		// start runs it at once, without waiting for a click.
		AnimationDrawable upArrowAnim = (AnimationDrawable) upArrow.getDrawable();   
		upArrowAnim.start(); 
		
		upText = (ImageView) findViewById(R.id.es_up_text);
		upText.setImageResource(R.drawable.anim_up_text);
		AnimationDrawable upTextAnim = (AnimationDrawable) upText.getDrawable();  
		upTextAnim.start(); 
		
	}
	
	class MyOnGestureListener extends SimpleOnGestureListener {
		
	    @Override
	    public boolean onDown(MotionEvent e) {
	      return false;
	    }

	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	      // upward swipe opens the launcher
	      if ((e1.getY() - e2.getY()) > 200) {
	        // Example: touching down at y=900 and lifting at y=600 gives 300, which is above 200,
	        // so the launcher opens; a downward or shorter swipe does nothing, and velocity is
	        // ignored.
	        Intent i = new Intent();
	        i.setClass(IndexActivity.this, LauncherActivity.class);
	        IndexActivity.this.startActivity(i);
	        IndexActivity.this.overridePendingTransition(R.anim.activity_up_open, R.anim.activity_up_close);
	        IndexActivity.this.finish();
	      }
	      return false;
	    }

	    @Override
	    public void onLongPress(MotionEvent e) {
	    }

	    @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
	      return false;
	    }

	    @Override
	    public void onShowPress(MotionEvent e) {
	    }

	    @Override
	    public boolean onSingleTapUp(MotionEvent e) {
	      return false;
	    }

	    @Override
	    public boolean onDoubleTap(MotionEvent e) {
	      return false;
	    }

	    @Override
	    public boolean onDoubleTapEvent(MotionEvent e) {
	      return false;
	    }

	    @Override
	    public boolean onSingleTapConfirmed(MotionEvent e) {
	      return false;
	    }
	  }

}
