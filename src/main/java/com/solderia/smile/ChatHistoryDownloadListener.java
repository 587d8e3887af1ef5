/*
 * Download callback that asks the chat history adapter to redraw its rows once a download
 * finishes; it does nothing while the activity has no adapter.
 */
package com.solderia.smile;

import com.solderia.smile.util.DownloadReceiver;

final class ChatHistoryDownloadListener implements DownloadReceiver.DownloadInterface {
    final ChatMsgHistoryActivity activity;

    ChatHistoryDownloadListener(ChatMsgHistoryActivity chatMsgHistoryActivity) {
        this.activity = chatMsgHistoryActivity;
    }

    @Override
    public final void onDownloadComplete() {
        if (this.activity.adapter != null)
            this.activity.adapter.notifyDataSetChanged();
    }
}
