/*
 * Turns group-creation results into UI steps for CreateGroupActivity. Messages 92 and 94 carry a
 * Long id: it is stored in defaultId and the group info is re-requested with
 * activity.resultHandler as callback. Messages 93 and 95 report failure by toast. Messages 82 and
 * 83 broadcast a relation refresh, toast success, set result 445 and finish, and 82 also opens
 * GroupChatActivity for defaultId.
 */
package com.solderia.smile;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;

final class CreateGroupHandler extends Handler {
	final CreateGroupActivity activity;

	CreateGroupHandler(CreateGroupActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// The progress dialog is closed for every message, including ones that only store an id.
		activity.dismissProgressDialog();
		Intent intent;
		switch (msg.what) {
		case 83:
			activity.dismissProgressDialog();
			// 通知刷新通讯录
			activity.sendBroadcast(new Intent(
					"com.solderia.smile.notify.refreshrelation.broadcast"));

			Util.showToast(activity, "创建成功");
			activity.setResult(445);
			activity.finish();
			break;
		case 82:
			activity.dismissProgressDialog();
			// 通知刷新通讯录
			activity.sendBroadcast(new Intent(
					"com.solderia.smile.notify.refreshrelation.broadcast"));

			Util.showToast(activity, "创建成功");
			intent = new Intent(activity, GroupChatActivity.class);
			// defaultId comes from an earlier 92 or 94 message; without one, it still holds its
			// previous value.
			intent.putExtra("single_chat_nickname", activity.defaultId);
			activity.startActivity(intent);
			activity.setResult(445);
			activity.finish();
			break;
		case 94:
			if (msg.obj != null) {
				LogicManager.getGroupLogic().getMyGroupInfo(activity.resultHandler);
				activity.defaultId = ((Long) msg.obj).longValue();
			}
			break;
		case 95:
			Util.showToast(activity, "群聊创建失败,请重试");

			break;
		case 92:
			// A null obj leaves defaultId unchanged and skips the refresh; a non-null obj that is
			// not a Long throws ClassCastException.
			if (msg.obj != null) {
				LogicManager.getGroupLogic().getMyGroupInfo(activity.resultHandler);
				activity.defaultId = ((Long) msg.obj).longValue();
			}
			break;
		case 93:
			Util.showToast(activity, "群创建失败,请重试");
			break;
		}
	}
}
