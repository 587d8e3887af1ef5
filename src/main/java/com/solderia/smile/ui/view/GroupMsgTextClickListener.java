package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class GroupMsgTextClickListener
implements android.view.View.OnClickListener
{

	GroupMsgTextClickListener(GroupMsgViewAdapter gmva, String s)
	{
		adapter = gmva;
		text = s;
	}

	@Override
	public void onClick(View view)
	{
		Message message = adapter.handler.obtainMessage(0);
		message.obj = text;
		adapter.handler.sendMessage(message);
	}

	final GroupMsgViewAdapter adapter;
	private final String text;
}
