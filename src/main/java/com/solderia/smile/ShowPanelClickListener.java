/*
 * On click, it makes the panel view of SingleChatActivity visible; HideKeyboardClickListener2 sets
 * it to GONE again.
 */
package com.solderia.smile;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {
	final SingleChatActivity activity;

	ShowPanelClickListener(SingleChatActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.panelView.setVisibility(View.VISIBLE);
	}

}
