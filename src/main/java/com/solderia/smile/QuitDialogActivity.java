/*
 * Registers FinishDialogReceiver for the action com.solderia.smile.finishquitdialog when created
 * and unregisters it when destroyed. Any exception from registering or unregistering is caught and
 * ignored.
 */
package com.solderia.smile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * 关闭软件的对话框的activity，注册一个广播接收者，接收关闭对话框的广播
 *
 */
public class QuitDialogActivity extends Activity {

	private BroadcastReceiver receiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册关闭对话框的广播
		receiver = new FinishDialogReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.solderia.smile.finishquitdialog");
		try {
			this.registerReceiver(receiver, intentFilter);
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onDestroy() {
		try {
			this.unregisterReceiver(receiver);
		} catch (Exception ex) {

		}
		super.onDestroy();
	}
}
