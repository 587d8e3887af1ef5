/*
 * Handles the new-message broadcast for the open group chat: it reloads the group's messages,
 * refreshes the adapter if there is one, scrolls to the last row, clears this group's unread count
 * in the recent contacts, and broadcasts the unread-count update action.
 */
package com.solderia.smile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solderia.logic.LogicManager;

final class UnreadMessageReceiver extends BroadcastReceiver {
	final GroupChatActivity activity;

	UnreadMessageReceiver(GroupChatActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		String str = intent.getAction();

		// Any other action, or none, is ignored.
		if ((str == null) || (!str.equals(GroupChatActivity.newMessageBroadcastAction))) {
			return;
		}

		activity.groupMsgs = LogicManager.getMessageManager().loadGroupCommonMsgs(activity.groupId);

		if(activity.msgAdapter != null) {
			activity.msgAdapter.setData(activity.groupMsgs);
			activity.msgAdapter.notifyDataSetChanged();
		}

		// Selects the last row, e.g. row 11 when the adapter holds 12 messages.
		activity.listView.setSelection(activity.msgAdapter.getCount() - 1);

		LogicManager.getRecentContactManager().clearRecentContactUnreadNum(activity.groupId);

		activity.sendBroadcast(new Intent("com.solderia.smile.updateunreadcount"));
	}
}
