/*
 * Opens UserDetailsActivity from a GroupMsgViewAdapter row, sending a friend system id under the
 * "single_chat_nickname" extra.
 */
package com.solderia.smile.ui.view;

import android.content.Intent;
import android.view.View;

import com.solderia.smile.UserDetailsActivity;

final class GroupUserDetailsFromMsgClickListener
implements android.view.View.OnClickListener
{

	GroupUserDetailsFromMsgClickListener(GroupMsgViewAdapter gmva, boolean flag)
	{
		adapter = gmva;
		isSelf = flag;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(adapter.context, UserDetailsActivity.class);
		// isSelf true takes the id from adapter.friendInfo, and false takes it from
		// adapter.selfInfo. The chosen field must be non-null when the view is tapped.
		intent.putExtra("single_chat_nickname", isSelf ? adapter.friendInfo.getFriendSystemId() : adapter.selfInfo.getFriendSystemId());
		adapter.context.startActivity(intent);
	}

	final GroupMsgViewAdapter adapter;
	private final boolean isSelf;
}
