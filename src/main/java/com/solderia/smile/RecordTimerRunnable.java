/*
 * Background timer for a voice recording: constructing it also creates its RecordTimerHandler, and
 * run loops while the shared recordState is recording, advancing the static recordTime and posting
 * messages to that handler.
 */
package com.solderia.smile;

import android.os.Handler;

final class RecordTimerRunnable implements Runnable {
	final GroupChatActivity activity;
	Handler handler;

	RecordTimerRunnable(GroupChatActivity activity) {
		this.activity = activity;
		this.handler = new RecordTimerHandler(this);
	}

	// Counts recording time in 0.2 s steps; message 0 stops at the limit, message 1 refreshes the volume
	public final void run() {
			GroupChatActivity.recordTime = 0.0F;

			while (GroupChatActivity.recordState == GroupChatActivity.recordStateRecording)
			{
				// A maxRecordTime of 0 disables the limit; otherwise reaching it posts message 0
				// once and ends the loop.
				if (GroupChatActivity.recordTime >= GroupChatActivity.maxRecordTime && GroupChatActivity.maxRecordTime != 0) {
					handler.sendEmptyMessage(0);
					break;
				} else {
				try {
					Thread.sleep(200L);

					// Each tick adds 0.2 after the sleep, so recordTime counts completed sleeps
					// rather than measured time.
					GroupChatActivity.recordTime = (float)(GroupChatActivity.recordTime + 0.2D);

					// The state is checked again because recording may have ended during the
					// sleep; no volume is read then.
					if (GroupChatActivity.recordState == GroupChatActivity.recordStateRecording) {
						GroupChatActivity.voiceVolume = activity.audioRecorder.getAmplitude();
						handler.sendEmptyMessage(1);
					}
				} catch (InterruptedException ex) {
					// An interruption is only printed; the loop goes on while the state is
					// recording.
					ex.printStackTrace();
				} }
			}
	}
}
