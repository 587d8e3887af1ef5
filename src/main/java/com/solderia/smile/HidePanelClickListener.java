/*
 * Click handler whose only effect is hiding the activity's lineView; the other input panels are
 * left as they are.
 */
package com.solderia.smile;

import android.view.View;

final class HidePanelClickListener implements View.OnClickListener {
	final GroupChatActivity activity;

	HidePanelClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.lineView.setVisibility(View.GONE);
	}
}
