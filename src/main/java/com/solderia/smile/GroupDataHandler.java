package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

final class GroupDataHandler extends Handler {
	final GroupDataActivity activity;

	GroupDataHandler(GroupDataActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		System.out.println("msg.what==123456=>" + message.what);
		// Every message is printed before dispatch.
		switch (message.what) {
		default:
			return;
		case 100:
			activity.dismissProgressDialog();
			GroupDataActivity.showGroupData(activity);
			break;
		case 101:
			activity.dismissProgressDialog();
			Util.showToast(activity, "获取群信息失败");
			activity.finish();
			break;
		}
	}
}
