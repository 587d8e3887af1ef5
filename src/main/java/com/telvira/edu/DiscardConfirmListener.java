/*
 * On the overwrite dialog's confirm button, deletes the recorded audio file and clears the pending
 * path, so no pending recording is left for KeepRecordingListener to adopt.
 */
package com.telvira.edu;

import android.content.DialogInterface;

//覆盖录音对话框“继续”按钮回调
final class DiscardConfirmListener implements DialogInterface.OnClickListener {
	
	final NewHomeworkHandler handler;
	
	DiscardConfirmListener(NewHomeworkHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 放弃已经录好的语音，开始重新录音
		NewHomeworkActivity.deleteAudioFile(handler.activity);
		handler.activity.pendingPath = null;
	}
}
