/*
 * Reacts to group, member, invite and creation results for the user selection screen, and
 * dismisses the progress dialog on every message before switching on msg.what. Code 82 reloads the
 * stored groups, refreshes the group list and then asks for friend details. Friend results refresh
 * the friend list or report a failure. Invite and creation codes show a toast, and some of them
 * also finish the screen.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.utils.Util;

final class SelectUserMessageHandler extends Handler{
	
	final SelectUserListActivity activity;
	
	SelectUserMessageHandler(SelectUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.dismissProgressDialog();
		switch (msg.what) {
			case 82:
				// Groups are read from the group logic's stored copy rather than from msg.obj.
				activity.groupCombines = LogicManager.getGroupLogic().loadMyGroupCombines();
				activity.refreshGroupList();
				// A false return refreshes the friend list from what is already loaded. On true,
				// the refresh is left to a later message.
				if(!LogicManager.getFriendLogic().getVerboseFriendInfo(activity.friendIds, activity.handler)){
					activity.dismissProgressDialog();
					activity.refreshFriendList();
				}
				break;
			case 83:
				activity.dismissProgressDialog();
				Util.showToast(activity, "拉取群列表失败，请稍候重试");
				activity.finish();
				break;
				
			case 100:
				activity.dismissProgressDialog();
				activity.refreshFriendList();
				break;
			case 101:
				activity.dismissProgressDialog();
				activity.friendAdapter.notifyDataSetChanged();
				Util.showToast(activity, "拉取群成员失败");
				break;

			case 90:
				Util.showToast(activity, "邀请进群成功");
				// The group info reload is requested before finish, and its reply goes to
				// activity.handler.
				LogicManager.getGroupLogic().getMyGroupInfo(activity.handler);
				activity.finish();
				break;
			case 91:
				Util.showToast(activity, "邀请失败,请重试");
				break;
			case 92:
				Util.showToast(activity, "创建群成功");
				break;
			case 93:
				Util.showToast(activity, msg.obj==null?"创建群失败":msg.obj.toString());
				break;
			case 94:
				Util.showToast(activity, "创建群成功");
				activity.finish();
				break;
			case 95:
				Util.showToast(activity, msg.obj==null?"创建群失败":msg.obj.toString());
				break;
		}
	}
}
