/*
 * Opens UserDetailsActivity for the chat partner, passing a friend system id under the
 * "single_chat_nickname" extra.
 */
package com.solderia.smile.ui.view;

import android.content.Intent;
import android.view.View;

import com.solderia.smile.UserDetailsActivity;

final class ChatUserDetailsClickListener
implements android.view.View.OnClickListener
{

	ChatUserDetailsClickListener(ChatMsgViewAdapter cmva, boolean flag)
	{
		adapter = cmva;
		isSingle = flag;
	}

	@Override
	public void onClick(View view)
	{
		// isSingle picks which adapter field supplies the id, singleChatFriend or friendInfo; if
		// the chosen one is null, the tap does nothing.
		if(isSingle ? adapter.singleChatFriend != null : adapter.friendInfo != null)
		{
			Intent intent = new Intent(adapter.context, UserDetailsActivity.class);
			intent.putExtra("single_chat_nickname", isSingle ? adapter.singleChatFriend.getFriendSystemId() : adapter.friendInfo.getFriendSystemId());
			adapter.context.startActivity(intent);
		}
	}

	final ChatMsgViewAdapter adapter;
	private final boolean isSingle;
}
