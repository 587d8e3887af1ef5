/*
 * Switches the selection screen between its friend list and its group list when the radio choice
 * changes, so exactly one list is visible. The shared empty view appears only on the personal tab,
 * and only when activity.friends is empty. The group tab always hides it.
 */
package com.solderia.smile;

import android.view.View;
import android.widget.RadioGroup;

final class RadioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final SelectUserListActivity activity;
	
	RadioCheckedChangeListener(SelectUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_personal:
			activity.friendListView.setVisibility(View.VISIBLE);
			activity.groupListView.setVisibility(View.GONE);
			if(activity.friends.size() == 0)
				activity.emptyView.setVisibility(View.VISIBLE);
			else
				activity.emptyView.setVisibility(View.GONE);
			break;
		case R.id.radio_group:
			activity.friendListView.setVisibility(View.GONE);
			activity.groupListView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
			break;
		}
	}
}
