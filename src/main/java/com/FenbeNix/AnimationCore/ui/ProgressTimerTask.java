/*
 * On each timer tick, adds currentStep to the progress bar's step count and notifies the UI
 * handler with what 48.
 */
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
		screen.renderer.stepCount += screen.renderer.currentStep;
		// Once stepCount reaches the bar's maximum, the bar is left unchanged and no message is
		// sent.
		if (screen.renderer.stepCount < screen.renderer.sb1.getMax()) {
			screen.renderer.sb1.setProgress(screen.renderer.stepCount);
			final Message msg = new Message();
			msg.what = 48;
			screen.renderer.appState.uiHandler.sendMessage(msg);
		}
	}
}
