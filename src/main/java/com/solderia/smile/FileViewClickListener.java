/*
 * Row click listener that posts its stored path as message code 0 to the owning chat history
 * activity's handler; ChatHistoryHandler plays code 0 as a voice file.
 */
package com.solderia.smile;

import android.os.Message;
import android.view.View;

final class FileViewClickListener implements View.OnClickListener {
    final ChatMsgHistoryActivity.MessageAdapter holder;
    private final String payload;

    FileViewClickListener(ChatMsgHistoryActivity.MessageAdapter messageAdapter, String path) {
        this.holder = messageAdapter;
        this.payload = path;
    }

    @Override
    public final void onClick(View view) {
        // obtainMessage takes a pooled Message with what set to 0, and the path is attached before
        // it is sent.
        Message message = holder.owner().handler.obtainMessage(0);
        message.obj = payload;
        holder.owner().handler.sendMessage(message);
    }
}
