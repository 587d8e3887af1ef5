/*
 * Long-press handler for group-chat views that only returns false, leaving the long press
 * unconsumed.
 */
package com.solderia.smile.ui.view;

import android.view.View;

final class GroupNoopLongClickListener
implements android.view.View.OnLongClickListener
{

	GroupNoopLongClickListener(GroupChatMsgViewAdapter gcmva)
	{
		adapter = gcmva;
	}

	@Override
	public boolean onLongClick(View view)
	{
		return false;
	}

	final GroupChatMsgViewAdapter adapter;
}
