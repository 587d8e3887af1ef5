/*
 * On a tap, hands the stored text to the group-chat adapter's handler as the object of a message
 * with what code 2.
 */
package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class GroupTextSecondClickListener
implements android.view.View.OnClickListener
{

	GroupTextSecondClickListener(GroupChatMsgViewAdapter gcmva, String s)
	{
		adapter = gcmva;
		text = s;
	}

	@Override
	public void onClick(View view)
	{
		Message message = adapter.handler.obtainMessage(2);
		message.obj = text;
		adapter.handler.sendMessage(message);
	}

	final GroupChatMsgViewAdapter adapter;
	private final String text;
}
