/*
 * Press-to-talk handler for the record button. Pressing down creates a recorder named from the
 * current time, sets the shared state to recording, shows the dialog, then starts the recorder and
 * the timer thread; sliding up far enough cancels; lifting stops the recorder and sends the clip
 * if it reaches minRecordTime. Every path returns false.
 */
package com.solderia.smile;

import android.view.MotionEvent;
import android.view.View;

import com.solderia.smile.util.AudioRecorder;
import com.solderia.utils.Util;

import java.io.IOException;

final class VoiceRecordTouchListener implements View.OnTouchListener {
	final GroupChatActivity activity;

	VoiceRecordTouchListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		default:
			return false;
		case MotionEvent.ACTION_DOWN:

			// A second press while already recording is ignored, so the running recorder is not
			// replaced.
			if (GroupChatActivity.recordState == GroupChatActivity.recordStateRecording) {
				return false;
			}

			// The down point is the start of the slide-to-cancel distance checked on move.
			activity.touchPoint.set(event.getX(), event.getY());

			activity.audioRecorder = new AudioRecorder("_" + System.currentTimeMillis());

			// The state is set before the timer thread starts, since its loop runs only while the
			// state is recording.
			GroupChatActivity.recordState = GroupChatActivity.recordStateRecording;

			activity.showRecordingDialog();
			// A failed start is only printed; the dialog stays up and the timer thread still
			// starts.
			try {
				activity.audioRecorder.startRecording();
			} catch (IOException e) {
				e.printStackTrace();
			}

			activity.startRecordThread();
			break;
		case MotionEvent.ACTION_MOVE:

			// Sliding up by a sixth of the screen height cancels the recording
			if (activity.touchPoint.y - event.getY() >= (int)(activity.screenHeight/6F)) {

				// E.g. on an 1800-pixel-high screen the slide must reach 300 px; only an active
				// recording is cancelled, and setting done ends the timer loop and makes a later
				// release return early without sending.
				if (GroupChatActivity.recordState == GroupChatActivity.recordStateRecording) {
					GroupChatActivity.recordState = GroupChatActivity.recordStateDone;

					if (activity.recordingDialog.isShowing()) {
						activity.recordingDialog.dismiss();
					}

					try {
						activity.audioRecorder.stopRecording();
						GroupChatActivity.voiceVolume = 0;
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					Util.showToast(activity, "录音已取消");
				}
			}

			break;
		case MotionEvent.ACTION_UP:

			// A release after a cancel, or with no recording running, does nothing.
			if (GroupChatActivity.recordState != GroupChatActivity.recordStateRecording) {
				return false;
			}

			// Setting done before stopping ends the timer thread's loop for this clip.
			GroupChatActivity.recordState = GroupChatActivity.recordStateDone;

			if (activity.recordingDialog.isShowing()) {
				activity.recordingDialog.dismiss();
			}

			try {
				activity.audioRecorder.stopRecording();
				GroupChatActivity.voiceVolume = 0;
			} catch (IOException e) {
				e.printStackTrace();
				// A failed stop returns to idle without sending.
				GroupChatActivity.recordState = GroupChatActivity.recordStateNone;
				break;
			}

			// This path uses minRecordTime as the cutoff; recordTime grows in 0.2 s steps, e.g.
			// 0.6 after three ticks.
			if (GroupChatActivity.recordTime < GroupChatActivity.minRecordTime) {
				Util.showToast(activity, "录音时间太短，失败");

				GroupChatActivity.recordState = GroupChatActivity.recordStateNone;
			} else {
				// After sending, the state is left at done.
				activity.sendVoiceToGroup(activity.audioRecorder.getFilePath(), GroupChatActivity.recordTime);
			}

			break;
		}

		return false;
	}
}
