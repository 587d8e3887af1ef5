/*
 * Click handler that hides the activity's card popup only when one exists and is on screen;
 * otherwise the click does nothing.
 */
package com.solderia.smile;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
	final GroupChatActivity activity;

	DismissPopupClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.cardPopup != null) {
			if (activity.cardPopup.isShowing()) {
				activity.cardPopup.dismiss();
			}
		}
	}
}
