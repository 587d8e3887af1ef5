/*
 * On a tap, posts the stored text as the message object to the single-chat adapter's handler with
 * what code 0, leaving its handling to that handler.
 */
package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class ChatTextFirstClickListener
implements android.view.View.OnClickListener
{

	ChatTextFirstClickListener(ChatMsgViewAdapter cmva, String s)
	{
		adapter = cmva;
		text = s;
	}

	@Override
	public void onClick(View view)
	{
		System.out.println("ddd");
		Message message = adapter.handler.obtainMessage(0);
		message.obj = text;
		adapter.handler.sendMessage(message);
	}

	final ChatMsgViewAdapter adapter;
	private final String text;
}
