/*
 * Collapses the chat input area on click: it hides the soft keyboard bound to the shared send
 * box's window, then hides the operate panel, the emoji pager, pageSelectLayout and lineView.
 */
package com.solderia.smile;

import android.view.View;

final class HideKeyboardClickListener implements View.OnClickListener {
	final GroupChatActivity activity;

	HideKeyboardClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		System.out.println("rrrrr");
		activity.inputMethodManager.hideSoftInputFromWindow(GroupChatActivity.sendEdit.getWindowToken(), 0);
		GroupChatActivity.operateLayout.setVisibility(View.GONE);
		GroupChatActivity.viewPager.setVisibility(View.GONE);
		GroupChatActivity.pageSelectLayout.setVisibility(View.GONE);
		activity.lineView.setVisibility(View.GONE);
	}
}
