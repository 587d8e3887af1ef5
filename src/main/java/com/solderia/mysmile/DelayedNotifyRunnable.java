package com.solderia.mysmile;

final class DelayedNotifyRunnable implements Runnable {
	final FragmentTabsPager activity;

	DelayedNotifyRunnable(FragmentTabsPager activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
