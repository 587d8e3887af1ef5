/*
 * Clears a group's chat history when the left dialog button is pressed. It deletes the group's
 * common messages and its recent-contact entry while a progress dialog is shown.
 */
package com.solderia.smile;

import com.solderia.logic.LogicManager;

final class GroupInfoClearListener implements BaseActivity.LeftButtonclickListener{
	final GroupInfoActivity activity;//活动实体
	GroupInfoClearListener(GroupInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onLeftButtonClick() {
		//显示清空聊天记录
		activity.showProgressDialog("正在清空聊天记录,请稍候");
		//清空聊天记录
		LogicManager.getMessageLogic().deleteGroupCommonMsg(activity.groupId);
		LogicManager.getContactLogic().deleteRecentContacts(activity.groupId);
		activity.dismissProgressDialog();
	}
};
