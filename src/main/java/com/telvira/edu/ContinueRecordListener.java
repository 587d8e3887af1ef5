/*
 * Positive button of the overwrite prompt: discards the existing audio through the activity and
 * clears lastAudioPath, since nothing is left to restore.
 */
package com.telvira.edu;

import android.content.DialogInterface;

final class ContinueRecordListener implements DialogInterface.OnClickListener {
	
	ContinueRecordListener(EditHomeworkHandler handler) {
		this.handler = handler;
	}
	
	final EditHomeworkHandler handler;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.discardAudio();
		handler.activity.lastAudioPath = null;
	}
}
