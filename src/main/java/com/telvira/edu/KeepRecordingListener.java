/*
 * On the overwrite dialog's cancel button, adopts the pending recording path as the activity's
 * audio path and leaves the pending path itself unchanged.
 */
package com.telvira.edu;

import android.content.DialogInterface;

//覆盖录音对话框“取消”按钮回调
final class KeepRecordingListener implements DialogInterface.OnClickListener {
	
	final NewHomeworkHandler handler;
	
	KeepRecordingListener(NewHomeworkHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 留下新录音
		handler.activity.audioPath = handler.activity.pendingPath;
	}
}
