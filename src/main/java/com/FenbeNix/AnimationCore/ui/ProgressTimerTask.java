package com.FenbeNix.AnimationCore.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * Advance Progress Bar
 *
 */
final class ProgressTimerTask extends TimerTask {

	/**
	 * Class Reference
	 */
	private UiHandler screen;
	
	/**
	 * Constructor
	 * @param uih
	 */
	ProgressTimerTask (UiHandler uih){
		super();
		screen = uih;
	}
	
	
	@Override
	public final void run() {
		// Runs on the timer thread. Progress stops moving before max: with max 100 and step 10 it
		// shows 10 through 90 only.
		screen.activity.stepCount += screen.activity.currentStep;
		if (screen.activity.stepCount < screen.activity.sb1.getMax()) {
			screen.activity.sb1.setProgress(screen.activity.stepCount);
			final Message msg = new Message();
			msg.what = 48;
			screen.activity.appState.uiHandler.sendMessage(msg);
		}
	}
}
