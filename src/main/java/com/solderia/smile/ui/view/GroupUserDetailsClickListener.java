/*
 * Opens UserDetailsActivity for a participant of a group-chat message, passing an id under the
 * "single_chat_nickname" extra.
 */
package com.solderia.smile.ui.view;

import android.content.Intent;
import android.view.View;

import com.solderia.logic.module.Message;
import com.solderia.smile.UserDetailsActivity;

final class GroupUserDetailsClickListener
implements android.view.View.OnClickListener
{

	GroupUserDetailsClickListener(GroupChatMsgViewAdapter gcmva, boolean flag, Message.CommonMsg commonmsg)
	{
		adapter = gcmva;
		isSelf = flag;
		message = commonmsg;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(adapter.context, UserDetailsActivity.class);
		// When isSelf is true, the id comes from the message's sender uid; otherwise it comes from
		// the adapter's currentUser. The flag alone decides whose details open.
		intent.putExtra("single_chat_nickname", isSelf ? message.getUint64FromUid() : adapter.currentUser.getFriendSystemId());
		adapter.context.startActivity(intent);
	}

	final GroupChatMsgViewAdapter adapter;
	private final boolean isSelf;
	private final Message.CommonMsg message;
}
