/*
 * Runs on the Looper of the thread that created it and, for message 1 from the timer runnable,
 * asks the activity to refresh the microphone status; other codes are ignored.
 */
package com.telvira.edu;

import android.os.Handler;
import android.os.Message;

final class AmplitudeHandler extends Handler{
	
	AmplitudeHandler(AmplitudeTimerRunnable runnable) {
		this.runnable = runnable;
	}
	
	final AmplitudeTimerRunnable runnable;

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			runnable.activity.updateMicStatus();
			break;
		default:
			break;
		}
	}
}
