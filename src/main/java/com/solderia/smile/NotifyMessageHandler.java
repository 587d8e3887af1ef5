/*
 * Receives result messages for the notification list and dismisses the progress dialog before
 * switching on msg.what. Some codes show a toast and finish the activity; others only show a
 * toast. Codes 90 and 102 remove the notification whose id VerifyConfirmClickListener stored in
 * activity.lastMsgTime. They delete it from storage, refresh the adapter and reset lastMsgTime to
 * 0. Code 102 then asks the friend logic for friend info, which reports back through
 * activity.handler.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.utils.Util;

final class NotifyMessageHandler extends Handler{
	
	final NotifyMsgListActivity activity;
	
	NotifyMessageHandler(NotifyMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.dismissProgressDialog();
		switch (msg.what) {
		case 100:
			Util.showToast(activity, "添加好友成功");
			activity.finish();
			break;
		case 101:
			Util.showToast(activity, "添加好友成功");
			activity.finish();
			break;
			
		case 90:
			// A result of -1 skips the removal, the deletion and the reset, but the toast still
			// shows.
			int position = NotifyMsgListActivity.indexOfMessage(activity, activity.lastMsgTime);
			if(position != -1){
				activity.messages.remove(position);
				LogicManager.getMessageLogic().deleteCommonMsg(activity.lastMsgTime);
				activity.adapter.notifyDataSetChanged();
				activity.lastMsgTime = 0;
			}
			Util.showToast(activity, "加群成功");
			break;
		case 103:
			Util.showToast(activity, "添加好友失败:"+(msg==null?"":String.valueOf(msg.obj)));
			break;
		case 102:
			int position2 = NotifyMsgListActivity.indexOfMessage(activity, activity.lastMsgTime);
			if(position2 != -1){
				activity.messages.remove(position2);
				LogicManager.getMessageLogic().deleteCommonMsg(activity.lastMsgTime);
				activity.adapter.notifyDataSetChanged();
				activity.lastMsgTime = 0;
			}
			// No toast or finish here. Only the friend info request is sent, and its reply goes to
			// activity.handler.
			LogicManager.getFriendLogic().getMyVerboseFriendInfo(activity.handler);
			break;
		case 91:
			Util.showToast(activity, "加群失败");
			break;
		}
	}
}
