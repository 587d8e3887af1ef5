/*
 * Click handler on the user details screen that shows a progress dialog and asks the friend logic
 * to add the shown user by system id, with the result posted back to that screen's handler.
 */
package com.solderia.smile;

import android.view.View;

import com.solderia.logic.LogicManager;

final class AddFriendClickListener implements android.view.View.OnClickListener {

	AddFriendClickListener(UserDetailsActivity activity){
		this.activity = activity;
	}
	final UserDetailsActivity activity;

	public final void onClick(View v) {
		activity.showProgressDialog("添加好友中,请稍候...");
		LogicManager.getFriendLogic().addFriend(activity.friendInfo.getFriendSystemId(),"添加好友成功", "", activity.handler);
	}

}
