/*
 * Opens the member selection chat screen for the tapped group. It reuses the activity's own launch
 * intent, so extras passed to this screen are carried along. The group id comes from the list
 * given to the constructor, whose elements must be Data.GroupCombine.
 */
package com.solderia.smile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.module.Data;
import com.solderia.mysmile.myview.GroupMemberSelectChatActivity;

import java.util.List;

final class SelectGroupItemClickListener implements AdapterView.OnItemClickListener {
	
	final SelectUserListActivity activity;
	private final List list;
	
	SelectGroupItemClickListener(SelectUserListActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = activity.getIntent();
		intent.setClass(activity, GroupMemberSelectChatActivity.class);
		intent.putExtra("group_id", ((Data.GroupCombine)list.get(position)).getGroupId());
		// SelectUserItemClickListener also starts the business card screens with request code 3,
		// so both kinds of result share this code.
		activity.startActivityForResult(intent, 3);
	}
}
