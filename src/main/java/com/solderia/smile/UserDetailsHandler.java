/*
 * Handler for the user details screen. Code 100 loads the verbose friend record for friendId and
 * the friend id list, closing the screen if the record is null and showing it otherwise; 101
 * reports a failed lookup and closes; 102 turns the add button into a send-message button after a
 * successful add; 103 reports a failed add.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;

final class UserDetailsHandler extends Handler {
    final UserDetailsActivity activity;

    UserDetailsHandler(UserDetailsActivity activity){
        this.activity = activity;
    }

	public final void handleMessage(Message msg) {
		switch(msg.what){
		  case 100:
			  activity.dismissProgressDialog();
			  activity.friendInfo = LogicManager.getFriendLogic().loadVerboseFriendCombine(activity.friendId);
			  activity.friendIds  = LogicManager.getFriendLogic().getFriendIds();
			  if(activity.friendInfo == null){
				  com.solderia.utils.Util.toast(activity, "获取用户信息失败,请重试");
				  activity.finish();
			  }else{
				  activity.showFriendInfo();
			  }
			  break;
		  case 101:
			  activity.dismissProgressDialog();
			  com.solderia.utils.Util.toast(activity,"获取用户信息失败，请重试");
			  activity.finish();
			  break;
		  case 102:
			  activity.dismissProgressDialog();
			  com.solderia.utils.Util.toast(activity, "添加好友成功");
			  activity.sendMsgButton.setText("发消息");
			  // Replacing the listener swaps the add-friend action for opening a chat with the new
			  // friend.
			  activity.sendMsgButton.setOnClickListener(new SendMessageClickListener(this));
			  break;
		  case 103:
			  activity.dismissProgressDialog();
			  com.solderia.utils.Util.toast(activity, "添加好友失败,请重试");
			  break;
		
		}
		
	}
}
