/*
 * Sleeps one second on its own thread, then posts the activity's initTask to mHandler; an
 * interrupt only ends the wait early.
 */
package com.FenbeNix.AnimationCore.ui;

final class DelayedPostThread extends Thread {

	private AnimationActivity activity;
	
	DelayedPostThread(AnimationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.mHandler.post(activity.initTask);
	}
}
