/*
 * On click, it hides the soft keyboard of the chat input field and sets the emoji, attach and
 * share boards and the panel view to GONE, so every input panel of SingleChatActivity closes at
 * once.
 */
package com.solderia.smile;

import android.view.View;

final class HideKeyboardClickListener2 implements View.OnClickListener {
	final SingleChatActivity activity;

	HideKeyboardClickListener2(SingleChatActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		System.out.println("ririri");
		activity.inputMethodManager.hideSoftInputFromWindow(SingleChatActivity.inputEditText.getWindowToken(), 0);
		SingleChatActivity.emojiBoard.setVisibility(View.GONE);
        SingleChatActivity.attachBoard.setVisibility(View.GONE);
        SingleChatActivity.shareBoard.setVisibility(View.GONE);
        activity.panelView.setVisibility(View.GONE);
	}
}
