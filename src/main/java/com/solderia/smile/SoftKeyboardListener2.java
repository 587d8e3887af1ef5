/*
 * Tracks soft keyboard visibility for SingleChatActivity. When the keyboard appears, the attach,
 * share and emoji boards are hidden and keyboardShown is set; when it hides, only keyboardShown is
 * cleared, and each callback also prints a marker.
 */
package com.solderia.smile;

import android.view.View;

import com.solderia.smile.ui.view.MyRelativeLayout;

/**
 * 监听输入法的弹出与收起
 * */
final class SoftKeyboardListener2 implements MyRelativeLayout.OnSoftKeyboardListener {
	final SingleChatActivity activity;

	SoftKeyboardListener2(SingleChatActivity act) {
		activity = act;
	}

	@Override
	public void onKeyboardShown() {
		System.out.println("bbbb");
		SingleChatActivity.attachBoard.setVisibility(View.GONE);
        SingleChatActivity.shareBoard.setVisibility(View.GONE);
        SingleChatActivity.emojiBoard.setVisibility(View.GONE);
		activity.keyboardShown = true;
	}

	@Override
	public void onKeyboardHidden() {
		System.out.println("aaaa");
		activity.keyboardShown = false;

	}
}
