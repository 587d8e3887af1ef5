/*
 * Tracks the soft keyboard for the chat screen: when it shows, the emoji pager, pageSelectLayout
 * and the operate panel are hidden; softKeyboardShown records the current state in both cases.
 */
package com.solderia.smile;

import android.view.View;

import com.solderia.smile.ui.view.MyRelativeLayout;

final class SoftKeyboardListener implements MyRelativeLayout.OnSoftKeyboardListener {
	final GroupChatActivity activity;

	SoftKeyboardListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onKeyboardShown() {
		GroupChatActivity.viewPager.setVisibility(View.GONE);
		GroupChatActivity.pageSelectLayout.setVisibility(View.GONE);
		GroupChatActivity.operateLayout.setVisibility(View.GONE);
		activity.softKeyboardShown = true;
	}

	@Override
	public final void onKeyboardHidden() {
		activity.softKeyboardShown = false;
	}
}
