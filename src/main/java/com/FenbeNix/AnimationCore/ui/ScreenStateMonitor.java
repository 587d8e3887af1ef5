/*
 * Tracks whether the screen is on and reports it to one ScreenStateCallback. register stores the
 * callback, subscribes a ScreenStateReceiver to the screen on and off broadcasts, and reports the
 * current state at once. unregister removes the receiver.
 */
package com.FenbeNix.AnimationCore.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.lang.reflect.Method;

public final class ScreenStateMonitor {
	private Context context;
	private ScreenStateReceiver receiver;
	ScreenStateCallback listener;

	/**
	 * Looked up by reflection again in each constructor and shared by all instances; stays null
	 * when PowerManager has no isScreenOn.
	 */
	private static Method isScreenOnMethod;
	private static boolean isScreenOn(final PowerManager powerManager) {
		boolean isScreenOn = false;
		try {
			// Any failure, including a null method, counts as screen off.
			isScreenOn = (Boolean) isScreenOnMethod.invoke(powerManager);
		} catch (Exception e) {
			isScreenOn = false;
		}
		return isScreenOn;
	}


	public ScreenStateMonitor(final Context context) {
		this.context = context;
		receiver = new ScreenStateReceiver(this);
		try {
			isScreenOnMethod = PowerManager.class.getMethod("isScreenOn");
		} catch (NoSuchMethodException xe) {
		}
	}

	public final void unregister() {
		try {
			// Exceptions are ignored, so calling this without a prior register has no effect.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}

	public final void register(final ScreenStateCallback listener) {
		this.listener = listener;
		// filter for register screen on and screen off receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(receiver, filter);

		PowerManager powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn = isScreenOn(powerManager);
		if (isScreenOn) {
			if (this.listener != null) {
				this.listener.onScreenOn();
			}
		} else {
			if (this.listener != null) {
				this.listener.onScreenOff();
			}
		}
	}

}
