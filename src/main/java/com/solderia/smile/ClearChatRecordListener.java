/*
 * On the left-button confirmation, deletes the contact's common messages and then its
 * recent-contact entry through the logic layer. A progress dialog is shown before the two calls
 * and closed as soon as both return.
 */
package com.solderia.smile;

import com.solderia.logic.LogicManager;

final class ClearChatRecordListener implements BaseActivity.LeftButtonclickListener {
	final ChattingPeopleListActivity activity;

	ClearChatRecordListener(ChattingPeopleListActivity activity) {
		this.activity = activity;
	}

	public final void onLeftButtonClick() {
		activity.showProgressDialog("正在清空聊天记录,请稍候");
		LogicManager.getMessageLogic().deleteFriendCommonMsg(activity.contactId);
		LogicManager.getFriendLogic().deleteRecentContacts(activity.contactId);
		activity.dismissProgressDialog();
	}
}
