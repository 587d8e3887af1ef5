/*
 * Click handler installed by UserDetailsHandler after a friend is added. It opens a single chat,
 * passing the friend's system id as single_chat_nickname, and leaves the details screen open.
 */
package com.solderia.smile;

import android.content.Intent;
import android.view.View;

final class SendMessageClickListener implements android.view.View.OnClickListener {
    final UserDetailsHandler handler;

    SendMessageClickListener(UserDetailsHandler handler){
        this.handler = handler;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(handler.activity, SingleChatActivity.class);
        intent.putExtra("single_chat_nickname", handler.activity.friendInfo.getFriendSystemId());
        handler.activity.startActivity(intent);
    }
}
