/*
 * Broadcast receiver tied to an open single chat that reacts only to the chat's refresh action. It
 * reloads the C2C messages between the friend and the current account, hands them to the adapter,
 * scrolls to the newest one, clears the friend's unread count in recent contacts and broadcasts an
 * unread-count update.
 */
package com.solderia.smile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solderia.logic.LogicManager;

final class ChatMessageReceiver extends BroadcastReceiver{
	final SingleChatActivity chatActivity;
	ChatMessageReceiver(SingleChatActivity chatActivity){
		this.chatActivity = chatActivity;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A null action or any other action is ignored; the null check comes first so equals is
		// never called on null.
		if (action != null && action.equals(SingleChatActivity.refreshAction)) {
			chatActivity.messages = LogicManager.getMessageLogic().loadC2CCommonMsgs(chatActivity.friendSystemId
					, LogicManager.getAccountLogic().getCurrentAccoutSystemId());
			if (chatActivity.messageAdapter != null) {
				chatActivity.messageAdapter.setMessages(chatActivity.messages);
				chatActivity.messageAdapter.notifyDataSetChanged();
			}
			// Selecting the last index, count minus one, scrolls the list to the newest message.
			chatActivity.messageListView.setSelection(chatActivity.messageAdapter.getCount() - 1);
			LogicManager.getFriendLogic().clearRecentContactUnreadNum(chatActivity.friendSystemId);
			chatActivity.sendBroadcast(new Intent("com.solderia.smile.updateunreadcount"));
		}
	}
}
