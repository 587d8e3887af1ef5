/*
 * Gives the camera-import view pressed and resting colors and, on release, starts camera capture
 * unless the activity already holds three or more images, in which case it only logs and shows a
 * notice.
 */
package com.telvira.edu;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class AddPictureTouchListener implements View.OnTouchListener {

	AddPictureTouchListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}

	final EditHomeworkActivity activity;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.importCameraView.setBackgroundColor(Color.parseColor("#FF9C27"));
			break;
		case MotionEvent.ACTION_UP:
			activity.importCameraView.setBackgroundColor(Color.parseColor("#e8e8e8"));
			// The limit is checked after the color reset, so a blocked tap still restores the
			// resting color; with imageCount at 3 the camera is never started.
			if(activity.imageCount >= 3){
				Log.i("TAG", "最多只能添加3张");
				Toast.makeText(activity, "最多只能添加3张", Toast.LENGTH_LONG).show();
				return true;
			}
			activity.selectImageFormCamera();
			break;
		case MotionEvent.ACTION_CANCEL:
			activity.importCameraView.setBackgroundColor(Color.parseColor("#e8e8e8"));
			break;
		default:
			break;
		}
		// Returning true for every event, ACTION_DOWN included, keeps the later UP coming to this
		// listener.
		return true;
	}
}
