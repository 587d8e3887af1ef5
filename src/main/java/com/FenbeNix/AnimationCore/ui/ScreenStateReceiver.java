/*
 * Forwards screen on and off broadcasts to the monitor's current callback; other actions are
 * ignored.
 */
package com.FenbeNix.AnimationCore.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {

	private ScreenStateMonitor monitor;

	ScreenStateReceiver(ScreenStateMonitor monitor){
		this.monitor = monitor;
	}

	private String action = null;

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		action = intent.getAction();
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			// The callback is read at each broadcast, so it must be non-null from register onward.
			monitor.listener.onScreenOn();
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			monitor.listener.onScreenOff();
		}

	}

}
