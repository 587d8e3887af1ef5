/*
 * Turns a tap on a user search result into a friend request. The tapped user's verify type is
 * stored on the activity before branching. A value of 1 sends a verification request, and any
 * other value adds the friend directly. A progress dialog then opens, and results come back
 * through activity.handler.
 */
package com.solderia.smile;

import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

final class SearchUserItemClickListener implements AdapterView.OnItemClickListener {
	
	final SearchUserActivity activity;
	
	SearchUserItemClickListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String msg = "";
		Data.VerboseFriendCombine user = activity.users.get(position); 
		// SearchUserMessageHandler reads this field later to choose its success toast, so it must
		// be set before the request goes out.
		activity.verifyType = user.getVerifyType();
		if(activity.verifyType == 1){
			msg = "发送加好友验证信息中，请稍候...";
			String verifyStr = LogicManager.getAccountLogic().getCurrentUserInfo().getRealName() + " 请求添加你为好友";
			LogicManager.getMessageLogic().sendVerifyRequestAddFriend(user.getFriendSystemId(), verifyStr, activity.handler);
		}else{
			msg = "添加好友中,请稍候...";
			Data.VerboseFriendCombine userinfo = LogicManager.getAccountLogic().getCurrentUserInfo();
			String str = userinfo.getRealName() + " 和 " + user.getRealName() + " 成为好友";
			// The friend's name and the current user's name are joined into the text passed along
			// with the add request.
			LogicManager.getFriendLogic().addFriend(user.getFriendSystemId(), str, "bbbb", activity.handler);
		}
		activity.showProgressDialog(msg);
	}
}
