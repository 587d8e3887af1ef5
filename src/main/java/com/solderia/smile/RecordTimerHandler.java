/*
 * Receives RecordTimerRunnable's messages: message 0 when the time limit is reached, message 1
 * after each tick. Message 0 ends an active recording by dismissing the dialog and stopping the
 * recorder, then sends the voice if at least one second was recorded; message 1 redraws the volume
 * image.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.utils.Util;

import java.io.IOException;

final class RecordTimerHandler extends Handler {
	final RecordTimerRunnable timer;

	RecordTimerHandler(RecordTimerRunnable timer) {
		this.timer = timer;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 0:

			// Checking recordState first means a recording already ended by release or
			// slide-cancel is not stopped twice.
			if (GroupChatActivity.recordState == GroupChatActivity.recordStateRecording) {
				GroupChatActivity.recordState = GroupChatActivity.recordStateDone;

				if (timer.activity.recordingDialog.isShowing()) {
					timer.activity.recordingDialog.dismiss();
				}

				try {
					timer.activity.audioRecorder.stopRecording();
					GroupChatActivity.voiceVolume = 0;
				} catch (IOException e) {
					e.printStackTrace();
					// A failed stop returns to the idle state and sends nothing.
					GroupChatActivity.recordState = GroupChatActivity.recordStateNone;
					break;
				}

				// The cutoff here is a fixed 1 second; e.g. 0.8 s recorded shows the too-short
				// toast and returns to idle.
				if (GroupChatActivity.recordTime < 1) {
					Util.showToast(timer.activity, "录音时间太短，失败");

					GroupChatActivity.recordState = GroupChatActivity.recordStateNone;
				} else {
					Util.showToast(timer.activity, "录音完成,执行发送语音逻辑");

					// After a send the state stays at done rather than idle.
					timer.activity.sendVoiceToGroup(timer.activity.audioRecorder.getFilePath(), GroupChatActivity.recordTime);
				}
			}

			break;
		case 1:
			timer.activity.updateVolumeImage();
			break;
		}
	}
}
