/*
 * On a tap, wraps the stored text in a message with what code 0 and queues it on the group-chat
 * adapter's handler for processing.
 */
package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class GroupTextFirstClickListener
implements android.view.View.OnClickListener
{

	GroupTextFirstClickListener(GroupChatMsgViewAdapter gcmva, String s)
	{
		adapter = gcmva;
		text = s;
	}

	@Override
	public void onClick(View view)
	{
		Message message = adapter.handler.obtainMessage(0);
		message.obj = text;
		adapter.handler.sendMessage(message);
	}

	final GroupChatMsgViewAdapter adapter;
	private final String text;
}
