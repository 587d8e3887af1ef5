/*
 * On a tap, hands the stored text to the group-chat adapter's handler in a message with what code
 * 6. That code sets it apart from the listeners using codes 0 and 2.
 */
package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class GroupTextThirdClickListener
implements android.view.View.OnClickListener
{


    GroupTextThirdClickListener(GroupChatMsgViewAdapter gcmva, String s)
    {
        adapter = gcmva;
        text = s;
    }

    @Override
    public void onClick(View view)
    {
        Message message = adapter.handler.obtainMessage(6);
        message.obj = text;
        adapter.handler.sendMessage(message);
    }

    final GroupChatMsgViewAdapter adapter;
    private final String text;
}
