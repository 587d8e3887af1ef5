package com.solderia.smile.ui.view;

import android.os.Message;
import android.view.View;

final class GroupMsgPositionClickListener
implements android.view.View.OnClickListener
{

	GroupMsgPositionClickListener(GroupMsgViewAdapter gmva, int i)
	{
		adapter = gmva;
		position = i;
	}

	@Override
	public void onClick(View view)
	{
		Message message = adapter.handler.obtainMessage(2, position, 0);
		adapter.handler.sendMessage(message);
	}

	final GroupMsgViewAdapter adapter;
	private final int position;
}
