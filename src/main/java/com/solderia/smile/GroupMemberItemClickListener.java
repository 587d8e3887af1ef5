/*
 * Opens a one-to-one chat with a tapped group member. The position indexes the activity's members
 * list, and that member's system id goes to SingleChatActivity as the single_chat_nickname extra,
 * with no result expected.
 */
package com.solderia.smile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.module.Data;

final class GroupMemberItemClickListener implements AdapterView.OnItemClickListener{
	final GroupMemberListActivity activity;//活动实体
	GroupMemberItemClickListener(GroupMemberListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		final Data.VerboseFriendCombine combine = activity.members.get(position);
		Intent intent = new Intent(activity,SingleChatActivity.class);
		intent.putExtra("single_chat_nickname",
				combine.getFriendSystemId());
		activity.startActivity(intent);
	}
};
