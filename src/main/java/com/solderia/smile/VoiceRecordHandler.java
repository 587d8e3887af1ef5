/*
 * Handler that runs VoiceRecordTimer's recording events on the handler's thread: code 0 stops an
 * active recording and sends it as a voice message, and code 1 redraws the volume image.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class VoiceRecordHandler extends Handler {
	VoiceRecordHandler(VoiceRecordTimer timer){
		this.timer = timer;
	}
	final VoiceRecordTimer timer;

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Acts only while recording, so a stop message that arrives later is ignored.
			if (SingleChatActivity.recordState == SingleChatActivity.stateRecording) {
				SingleChatActivity.recordState = SingleChatActivity.stateStopped;
				if (timer.chatActivity.recordingDialog.isShowing()) {
					timer.chatActivity.recordingDialog.dismiss();
				}
				try {
					timer.chatActivity.recorder.stop();
					SingleChatActivity.recordVolume = 0;
				} catch (IOException e) {
					e.printStackTrace();
					// If stopping fails, nothing is sent and the state stays stopped.
					break;
				}
				// Recordings under one second are dropped and the state returns to idle; four 200
				// ms ticks give 0.8 s, which is rejected.
				if (SingleChatActivity.recordSeconds < 1f) {
					com.solderia.utils.Util.toast(timer.chatActivity, "录音时间太短，失败");
					SingleChatActivity.recordState = SingleChatActivity.stateIdle;
				} else {
					com.solderia.utils.Util.toast(timer.chatActivity, "录音完成,执行发送语音逻辑");
			        timer.chatActivity.sendVoice(timer.chatActivity.recorder.getFilePath(),SingleChatActivity.recordSeconds);
				}
			}
			break;
		case 1:
			timer.chatActivity.refreshVolumeImage();
			break;
		}
	}
}
