/*
 * Handles press and release around hold-to-record: the down point is stored in the activity, and
 * on release the dialog and button are reset, then the recording is either cancelled by an upward
 * swipe or finished.
 */
package com.telvira.edu;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.solderia.smile.R;

final class RecordTouchListener3 implements View.OnTouchListener {
	
	RecordTouchListener3(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	final EditHomeworkActivity activity;
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// columnCount and rowCount hold the down point's x and y for the swipe test on
			// release.
			activity.columnCount = (int) event.getX();// 获取触摸事件触摸位置的x,y坐标
			activity.rowCount = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (activity.recordingDialog != null)
				activity.recordingDialog.dismiss();
			activity.holdSpeakButton.setText("按住说话");
			activity.holdSpeakButton.setBackgroundResource(R.drawable.circle_bg);
			if(activity.recognizing){
				int currentX = (int) event.getX();//移动后的水平位置
				int currentY = (int) event.getY() - activity.rowCount;//移动后的垂直距离
				int deltY = currentX - activity.columnCount;
				// The upward move must exceed the sideways move by more than 15 pixels: down at
				// (100, 300) and up at (110, 200) give currentY -100 and deltY 10, and 100 > 25
				// cancels.
				if (currentY < 0 && Math.abs(currentY) > Math.abs(deltY) + 15) {//上滑取消录音,垂直距离大于水平距离的时候才有效
					Toast.makeText(activity, "此次录音被取消", Toast.LENGTH_LONG).show();
					activity.cancelRecording(activity.audioFilePath);//取消录音
					activity.recognizing = false;
					Log.i("TAG", "长按取消1");
					break;
				} else {//非上滑取消录音的情况
					//结束录音,显示音频播放界面
					activity.finishRecording();
					// The audio view is shown here only for a first recording or one after a
					// cancel.
					if(activity.recordCount == 0 || activity.recordCancelled){
						activity.showAudioView();
					}
				}
			}
			activity.recognizing = false;
			Log.i("TAG", "长按取消2");
			break;
		default:
			break;
		}
		// Returning false lets the view's own handling run, which still delivers the long click
		// that starts recording.
		return false;
	}

}
