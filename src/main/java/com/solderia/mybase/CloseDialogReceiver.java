package com.solderia.mybase;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseDialogReceiver extends BroadcastReceiver {
	final Activity activity;

	CloseDialogReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
