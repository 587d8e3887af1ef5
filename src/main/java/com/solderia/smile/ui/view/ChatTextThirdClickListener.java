/*
 * On a tap, queues the stored text on the single-chat adapter's handler in a message with what
 * code 6. That code is what separates this action from the text listeners that use codes 0 and 2.
 */
package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class ChatTextThirdClickListener
implements android.view.View.OnClickListener
{


    ChatTextThirdClickListener(ChatMsgViewAdapter cmva, String s)
    {
        adapter = cmva;
        text = s;
    }

    @Override
    public void onClick(View view)
    {
        Message message = adapter.handler.obtainMessage(6);
        message.obj = text;
        adapter.handler.sendMessage(message);
    }

    final ChatMsgViewAdapter adapter;
    private final String text;
}
