/*
 * Negative button of the overwrite prompt: puts back lastAudioPath, which the long-click listener
 * saved before asking, so the earlier recording stays the current one.
 */
package com.telvira.edu;

import android.content.DialogInterface;

final class CancelRecordListener implements DialogInterface.OnClickListener {
	
	CancelRecordListener(EditHomeworkHandler handler) {
		this.handler = handler;
	}
	
	final EditHomeworkHandler handler;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//取消将要录制的语音，故将原来的语音赋值给现在的路径
		handler.activity.audioFilePath = handler.activity.lastAudioPath;
	}
}
