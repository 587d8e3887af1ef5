/*
 * Keeps the activity's screenOn flag in step with the on and off reports from ScreenStateMonitor.
 */
package com.FenbeNix.AnimationCore.ui;

public class ScreenStateCallback {

	final AnimationActivity activity;

	ScreenStateCallback(final AnimationActivity activity)
	{
		this.activity = activity;
	}

	public void onScreenOn() {
		activity.screenOn = true;
	}

	public void onScreenOff() {
		activity.screenOn = false;
	}

}
