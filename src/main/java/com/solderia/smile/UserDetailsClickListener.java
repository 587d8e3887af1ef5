/*
 * Row click listener that turns its stored user id string into a long and posts it as message code
 * 4; ChatHistoryHandler then opens the user details screen.
 */
package com.solderia.smile;

import android.os.Message;
import android.view.View;

final class UserDetailsClickListener implements View.OnClickListener {
    final ChatMsgHistoryActivity.MessageAdapter holder;
    private final String payload;

    UserDetailsClickListener(ChatMsgHistoryActivity.MessageAdapter messageAdapter, String userId) {
        this.holder = messageAdapter;
        this.payload = userId;
    }

    @Override
    public final void onClick(View view) {
        Message message = holder.owner().handler.obtainMessage(4);
        // Long.parseLong throws NumberFormatException for an empty or non-numeric id. The result
        // is autoboxed to Long, matching the handler's cast.
        message.obj = Long.parseLong(payload);
        holder.owner().handler.sendMessage(message);
    }
}
