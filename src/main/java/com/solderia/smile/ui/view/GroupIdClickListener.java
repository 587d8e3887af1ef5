/*
 * Posts the stored id, parsed to a long, to the group-chat adapter's handler in a message with
 * what code 4.
 */
package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class GroupIdClickListener
implements android.view.View.OnClickListener
{

	GroupIdClickListener(GroupChatMsgViewAdapter gcmva, String s)
	{
		adapter = gcmva;
		text = s;
	}

	@Override
	public void onClick(View view)
	{
		Message message = adapter.handler.obtainMessage(4);
		// Null or non-numeric text throws NumberFormatException, so no message is sent.
		message.obj = Long.parseLong(text);
		adapter.handler.sendMessage(message);
	}

	final GroupChatMsgViewAdapter adapter;
	private final String text;
}
