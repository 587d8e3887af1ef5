/*
 * Handles PC command send results: codes 29 and 30 both close the progress dialog; 29 toasts
 * success and finishes the activity, while 30 toasts failure and leaves it open.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.utils.Util;

final class SendPcCommandHandler extends Handler {
	final SendPcCommondActivity activity;

	SendPcCommandHandler(SendPcCommondActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 30:
			activity.dismissProgressDialog();
			Util.showToast(activity, "发送指令失败，请重试");
			break;

		case 29:
			activity.dismissProgressDialog();
			Util.showToast(activity, "发送指令成功");
			activity.finish();
			break;
		default:
			break;
		}
	}
}
