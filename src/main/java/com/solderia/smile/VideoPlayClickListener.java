/*
 * Row click listener that posts its stored path as message code 6 to the owning activity's
 * handler; ChatHistoryHandler opens code 6 as a video.
 */
package com.solderia.smile;

import android.os.Message;
import android.view.View;

final class VideoPlayClickListener implements View.OnClickListener {
    final ChatMsgHistoryActivity.MessageAdapter holder;
    private final String payload;

    VideoPlayClickListener(ChatMsgHistoryActivity.MessageAdapter messageAdapter, String path) {
        this.holder = messageAdapter;
        this.payload = path;
    }

    @Override
    public final void onClick(View view) {
        // The path travels in message.obj, and the handler checks that the file exists before
        // opening it.
        Message message = holder.owner().handler.obtainMessage(6);
        message.obj = payload;
        holder.owner().handler.sendMessage(message);
    }
}
