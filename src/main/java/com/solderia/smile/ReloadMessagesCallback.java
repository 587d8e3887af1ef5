/*
 * When a download finishes, reloads the group's messages for groupId from the message manager and
 * gives the new list to the adapter so the chat list redraws.
 */
package com.solderia.smile;

import com.solderia.logic.LogicManager;
import com.solderia.smile.util.DownloadReceiver;

final class ReloadMessagesCallback implements DownloadReceiver.DownloadInterface {
	final GroupChatActivity activity;

	ReloadMessagesCallback(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadComplete() {
		activity.groupMsgs = LogicManager.getMessageManager().loadGroupCommonMsgs(activity.groupId);
		activity.msgAdapter.setData(activity.groupMsgs);
		activity.msgAdapter.notifyDataSetChanged();
	}
}
