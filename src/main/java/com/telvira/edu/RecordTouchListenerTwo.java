/*
 * Gives the camera import button the same touch handling as the gallery button: pressing tints it,
 * releasing restores it and opens the camera while fewer than three images are attached, and a
 * cancelled touch only restores it.
 */
package com.telvira.edu;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

//添加照片时的回调
final class RecordTouchListenerTwo implements View.OnTouchListener {
	
	final NewHomeworkActivity activity;
	
	RecordTouchListenerTwo(NewHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {

		switch (arg1.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.importCameraView.setBackgroundColor(Color.parseColor("#FF9C27"));
			break;

		case MotionEvent.ACTION_UP:
			activity.importCameraView.setBackgroundColor(Color.parseColor("#e8e8e8"));
			// This check reads the same imageCount field as the gallery button's check.
			if (activity.imageCount >= 3) {
				Log.i("TAG", "最多只能添加3张");
				Toast.makeText(activity, "最多只能添加3张", Toast.LENGTH_LONG).show();
			} else {
				NewHomeworkActivity.openCamera(activity);
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			activity.importCameraView.setBackgroundColor(Color.parseColor("#e8e8e8"));
			break;

		default:
			break;
		}
		return true;
	}
}
