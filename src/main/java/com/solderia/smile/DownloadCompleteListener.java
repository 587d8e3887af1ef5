/*
 * When a download completes, it reloads the stored one-to-one messages between the chat friend and
 * the current account, replaces the activity's message list with them and refreshes the adapter.
 */
package com.solderia.smile;

import com.solderia.logic.LogicManager;
import com.solderia.smile.util.DownloadReceiver;

final class DownloadCompleteListener implements DownloadReceiver.DownloadInterface {
	final SingleChatActivity activity;

	DownloadCompleteListener(SingleChatActivity act) {
		activity = act;
	}

	@Override
	public void onDownloadComplete() {
		activity.messages = LogicManager.getMessageManager().loadC2CCommonMsgs(activity.friendSystemId, LogicManager.getUserManager().getCurrentAccoutSystemId());
		activity.messageAdapter.setMessages(activity.messages);
		activity.messageAdapter.notifyDataSetChanged();

	}

}
