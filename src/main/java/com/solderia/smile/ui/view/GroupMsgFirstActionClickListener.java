/*
 * On a tap, queues the stored text on the GroupMsgViewAdapter's handler in a message with what
 * code 6, leaving the reaction to that handler.
 */
package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class GroupMsgFirstActionClickListener
implements android.view.View.OnClickListener
{

	GroupMsgFirstActionClickListener(GroupMsgViewAdapter gmva, String s)
	{
		adapter = gmva;
		text = s;
	}

	@Override
	public void onClick(View view)
	{
		Message message = adapter.handler.obtainMessage(6);
		message.obj = text;
		adapter.handler.sendMessage(message);
	}

	final GroupMsgViewAdapter adapter;
	private final String text;
}
