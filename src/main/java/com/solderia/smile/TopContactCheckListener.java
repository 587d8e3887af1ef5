/*
 * Mirrors a check box into the friend logic's top recent contact. Checking stores this activity's
 * contact id, and unchecking stores 0L.
 */
package com.solderia.smile;

import android.widget.CompoundButton;

import com.solderia.logic.LogicManager;

final class TopContactCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ChattingPeopleListActivity activity;

	TopContactCheckListener(ChattingPeopleListActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked)
			LogicManager.getFriendLogic().setTopRecentContactId(activity.contactId);
		else
			LogicManager.getFriendLogic().setTopRecentContactId(0L);
	}
}
