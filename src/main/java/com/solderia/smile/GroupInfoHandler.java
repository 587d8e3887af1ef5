/*
 * Turns result codes from group operations into feedback on the group info screen. A clear-history
 * success only dismisses the dialog and shows a toast. Leaving the group also deletes the group's
 * messages and recent contact, sends two refresh broadcasts, returns RESULT_OK and finishes the
 * screen. Rename results show a toast and leave the progress dialog alone.
 */
package com.solderia.smile;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;

final class GroupInfoHandler extends Handler{
	final GroupInfoActivity activity;//活动实体
	GroupInfoHandler(GroupInfoActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 23://清空聊天记录成功
			activity.dismissProgressDialog();
			com.solderia.utils.Util.showToast(activity, "恭喜,清空聊天记录成功");
			break;
		case 88://退群成功
			activity.dismissProgressDialog();
			com.solderia.utils.Util.showToast(activity, "你已成功退出该群");
			//退群成功后删除群消息和近期联系人
			LogicManager.getMessageLogic().deleteGroupCommonMsg(activity.groupId);
			LogicManager.getContactLogic().deleteRecentContacts(activity.groupId);
			//发送广播 使刷新近期联系人的列表
			Intent intent_refresh_notify = new
					Intent("com.solderia.smile.updatecontacts.broadcast");
			activity.sendBroadcast(intent_refresh_notify);
			//发送广播 刷新关系列表
			Intent intent_refresh_relation = new
					Intent("com.solderia.smile.notify.refreshrelation.broadcast");
			activity.sendBroadcast(intent_refresh_relation);
			//设置活动的状态
			activity.setResult(Activity.RESULT_OK);
			// The result is set before finish so that it goes back with the closing activity.
			activity.finish();
			break;
		case 89://退群失败
			activity.dismissProgressDialog();
			com.solderia.utils.Util.showToast(activity, "退群失败,请重试");
			break;
		case 96://更新群名成功
			com.solderia.utils.Util.showToast(activity, "更新群名成功！");
			break;
		case 97://更新群名失败
			com.solderia.utils.Util.showToast(activity, "更新群名失败！");
			break;
		default:
			break;
		}
	}
};
