/*
 * Handles friend-permission update results, and every message first dismisses the progress dialog.
 * Code 6 toasts success, requests the current account's detailed info with the activity's handler
 * and finishes the screen, while code 7 toasts the message object's text or a default failure
 * text.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.utils.Util;

final class FriendRightHandler extends Handler {
	final SettingAddFriendRightActivity activity;

	FriendRightHandler(SettingAddFriendRightActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.dismissProgressDialog();
		switch (msg.what) {
		case 6:
			Util.showToast(activity, "更新权限成功");
			// 更新当前用户信息数据
			LogicManager.getFriendManager().getVerboseFriendInfo(LogicManager.getUserManager().getCurrentAccoutSystemId(), activity.handler);
			activity.finish();
			break;
		case 7:
			Util.showToast(activity, msg.obj == null ? "更新权限失败，请重试" : msg.obj.toString());
			break;
		default:
			break;
		}
	}
}
