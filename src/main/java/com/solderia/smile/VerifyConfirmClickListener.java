/*
 * Acts on the accept or ignore choice from the notification popup built by
 * NotifyItemClickListener. On accept it sends the request that matches the verify type: add the
 * sender as a friend, add the current account to the inviting group, or add the sender to the
 * requested group. It then records the message id in activity.lastMsgTime, which
 * NotifyMessageHandler uses to remove that notification when the reply arrives. On ignore it
 * removes the row at the stored position and deletes the message at once.
 */
package com.solderia.smile;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;
import com.solderia.utils.Util;

import java.util.ArrayList;
import java.util.List;

final class VerifyConfirmClickListener implements View.OnClickListener {
	
	final NotifyItemClickListener owner;
	
	private final Spinner spinner;
	private final Message.CommonMsg msg;
	private final int position;
	private final PopupWindow popup;
	
	VerifyConfirmClickListener(NotifyItemClickListener owner, Spinner spinner, Message.CommonMsg msg, int position, PopupWindow popup) {
		this.owner = owner;
		this.spinner = spinner;
		this.msg = msg;
		this.position = position;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		// Spinner index 0 is the accept entry because of the items array order in
		// NotifyItemClickListener. Any other index counts as ignore.
		if(spinner.getSelectedItemPosition() == 0){//同意
			if(msg.getMsgVerifyReq().getUint32VerifyType() == Message.VerifyType.VT_AddFriend){//发送添加好友确认信息
				LogicManager.getFriendLogic().addFriend(msg.getUint64FromUid(), "加好友成功", "", owner.activity.handler);
				// This id is what NotifyMessageHandler looks up in the message list to find and
				// remove the handled row.
				owner.activity.lastMsgTime = msg.getUint64MsgId();
			}else if(msg.getMsgVerifyReq().getUint32VerifyType() == Message.VerifyType.VT_InviteGroup){
				List<Long> uids = new ArrayList<Long>();
				// For an invitation, the member added is the current account, not the sender.
				uids.add(LogicManager.getAccountLogic().getCurrentAccoutSystemId());
				LogicManager.getGroupLogic().addMemberToGroup(
						msg.getMsgVerifyReq().getUint64Gid(), uids,
						"加群成功", owner.activity.handler);
				owner.activity.lastMsgTime = msg.getUint64MsgId();
			}else if(msg.getMsgVerifyReq().getUint32VerifyType() == Message.VerifyType.VT_AddGroup){
				List<Long> uids = new ArrayList<Long>();
				// For a join request, the sender is the member added, to the group named in the
				// request.
				uids.add(msg.getUint64FromUid());
				LogicManager.getGroupLogic().addMemberToGroup(
						msg.getMsgVerifyReq().getUint64Gid(), uids,
						"加群成功", owner.activity.handler);
				owner.activity.lastMsgTime = msg.getUint64MsgId();
			}
			
		}else{
			Util.showToast(owner.activity, "忽略成功");
			// The position was fixed when the popup opened, so this assumes the list has not
			// shifted since then.
			owner.activity.messages.remove(position);
			LogicManager.getMessageLogic().deleteCommonMsg(msg.getUint64MsgId());
			owner.activity.adapter.notifyDataSetChanged();
			owner.activity.lastMsgTime = 0;
		}
		// The popup closes on every path, including an accept whose verify type matches none of
		// the three branches.
		popup.dismiss();
	}
}
