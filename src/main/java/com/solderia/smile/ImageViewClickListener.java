/*
 * Row click listener that posts its stored path as message code 2 to the owning activity's
 * handler; ChatHistoryHandler shows code 2 as an image.
 */
package com.solderia.smile;

import android.os.Message;
import android.view.View;

final class ImageViewClickListener implements View.OnClickListener {
    final ChatMsgHistoryActivity.MessageAdapter holder;
    private final String payload;

    ImageViewClickListener(ChatMsgHistoryActivity.MessageAdapter messageAdapter, String path) {
        this.holder = messageAdapter;
        this.payload = path;
    }

    @Override
    public final void onClick(View view) {
        // The payload is attached to the obtained message before sending, so the handler receives
        // the path in message.obj.
        Message message = holder.owner().handler.obtainMessage(2);
        message.obj = payload;
        holder.owner().handler.sendMessage(message);
    }
}
