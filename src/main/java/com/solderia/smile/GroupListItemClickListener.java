/*
 * Opens the group chat for a tapped row. The group id of the entry at the same position in
 * groupCombines is sent under the single_chat_nickname extra, and the chat is started for a result
 * with request code 0.
 */
package com.solderia.smile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GroupListItemClickListener implements AdapterView.OnItemClickListener{
	final GroupListActivity activity;//活动实体
	GroupListItemClickListener(GroupListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity,GroupChatActivity.class);
		intent.putExtra("single_chat_nickname",
				activity.groupCombines.get(position).getGroupId());
		System.out.println("GroupId===>"+activity.groupCombines.get(position).getGroupId());
		//启动群聊天窗口
		activity.startActivityForResult(intent,0);
	}
};
