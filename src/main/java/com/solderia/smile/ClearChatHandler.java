/*
 * Handles results for SettingActivity: message code 23 closes the progress dialog and shows a
 * toast saying the chat history was cleared, and other codes are ignored.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.utils.Util;

final class ClearChatHandler extends Handler {
	final SettingActivity activity;

	ClearChatHandler(SettingActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 23:
			activity.dismissProgressDialog();
			Util.showToast(activity, "恭喜,清空聊天记录成功");
			break;
		default:
			break;
		}
	}
}
