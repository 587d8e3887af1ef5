/*
 * Drives press-and-hold voice recording on SingleChatActivity through its static recordState. A
 * press while not recording stores the touch point, creates a recorder with a timestamp-based
 * name, shows the recording popup and starts recording and the timer. Releasing stops the recorder
 * and then either rejects a clip shorter than MIN_RECORD_DURATION or sends it, while sliding up
 * far enough cancels it. Returning false lets the view's own touch handling run as well.
 */
package com.solderia.smile;

import android.view.MotionEvent;
import android.view.View;

import com.solderia.smile.util.AudioRecorder;
import com.solderia.utils.Util;

import java.io.IOException;

final class VoiceRecordTouchListener2 implements View.OnTouchListener {
	final SingleChatActivity activity;

	VoiceRecordTouchListener2(SingleChatActivity act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Ignores a second ACTION_DOWN while a recording is active, so a running recorder is
			// never replaced.
			if (SingleChatActivity.recordState != SingleChatActivity.RECORD_STATE_RECORDING) {
				activity.touchDownPoint.set(event.getX(), event.getY());
				activity.recorder = new AudioRecorder("_" + System.currentTimeMillis());
				SingleChatActivity.recordState = SingleChatActivity.RECORD_STATE_RECORDING;
				activity.showRecordPopup();
				try {
					activity.recorder.startRecording();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				activity.startRecordTimer();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (SingleChatActivity.recordState == SingleChatActivity.RECORD_STATE_RECORDING) {
				SingleChatActivity.recordState = SingleChatActivity.RECORD_STATE_IDLE;
				if (activity.recordingDialog.isShowing()) {
					activity.recordingDialog.dismiss();
				}
				try {
					activity.recorder.stopRecording();
					SingleChatActivity.recordVolume = 0;
				} catch (IOException e) {
					e.printStackTrace();
					// If stopping fails, break skips the duration check, so nothing is sent and
					// the state stays idle.
					break;
				}
				if (SingleChatActivity.recordSeconds < SingleChatActivity.MIN_RECORD_DURATION) {
					Util.showToast(activity, "录音时间太短，失败");
					// A too-short clip ends in RECORD_STATE_SHORT rather than idle; the next press
					// still starts a new recording because ACTION_DOWN only checks for the
					// recording state.
					SingleChatActivity.recordState = SingleChatActivity.RECORD_STATE_SHORT;
				} else {
					activity.sendVoice(activity.recorder.getFilePath(), SingleChatActivity.recordSeconds);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The cancel threshold is one sixth of displayHeight, measured upward from the press
			// point. For example, with displayHeight 1920 the finger must rise at least 320
			// pixels, and downward movement gives a negative distance that never cancels.
			if ((activity.touchDownPoint.y - event.getY()) >= (int) (activity.displayHeight / 6f)) {
				if (SingleChatActivity.recordState == SingleChatActivity.RECORD_STATE_RECORDING) {
					SingleChatActivity.recordState = SingleChatActivity.RECORD_STATE_IDLE;
					if (activity.recordingDialog.isShowing()) {
						activity.recordingDialog.dismiss();
					}
					try {
						activity.recorder.stopRecording();
						SingleChatActivity.recordVolume = 0;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A cancelled recording is stopped but never passed to sendVoice.
					Util.showToast(activity, "录音已取消");
				}
			}
			break;
		}
		return false;
	}

}
