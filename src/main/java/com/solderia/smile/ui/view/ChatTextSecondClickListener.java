/*
 * On a tap, queues the stored text on the single-chat adapter's handler in a message with what
 * code 2; the handler decides what follows.
 */
package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class ChatTextSecondClickListener
implements android.view.View.OnClickListener
{

	ChatTextSecondClickListener(ChatMsgViewAdapter cmva, String s)
	{
		adapter = cmva;
		text = s;
	}

	@Override
	public void onClick(View view)
	{
		Message message = adapter.handler.obtainMessage(2);
		message.obj = text;
		adapter.handler.sendMessage(message);
	}

	final ChatMsgViewAdapter adapter;
	private final String text;
}
