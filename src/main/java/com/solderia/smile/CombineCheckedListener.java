package com.solderia.smile;

import android.widget.CompoundButton;

/**
 * Ties one checkbox to one row of owner.activity.friends by position, so the list must not be
 * reordered while this listener is bound to the row.
 */
final class CombineCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SelectUserListActivity.SelectionState owner;
	private final int position;
	CombineCheckedListener(SelectUserListActivity.SelectionState state, int position) {
		owner = state;
		this.position = position;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			// The row is recorded by system id and by real name; two combines with the same real
			// name share one name entry, and the later change wins.
			owner.selectionById.put(owner.activity.friends.get(position).getFriendSystemId(), true);
			owner.selectionByName.put(owner.activity.friends.get(position).getRealName(), true);
		}else{
			owner.selectionById.put(owner.activity.friends.get(position).getFriendSystemId(), false);
			owner.selectionByName.put(owner.activity.friends.get(position).getRealName(), false);
		}
		System.out.println("combines.get(position).getRealName()===>" +owner.activity.friends.get(position).getRealName());
		// Redraws every row so the checkboxes match both maps.
		owner.activity.friendAdapter.notifyDataSetChanged();
		
	}
}
