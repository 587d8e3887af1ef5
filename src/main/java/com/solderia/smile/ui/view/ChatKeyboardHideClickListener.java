/*
 * On a tap, hides the soft keyboard tied to the single-chat input field and collapses the emoji,
 * attachment and share panels. All of these views are reached through static fields of
 * SingleChatActivity.
 */
package com.solderia.smile.ui.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solderia.smile.SingleChatActivity;

final class ChatKeyboardHideClickListener
implements android.view.View.OnClickListener
{

	ChatKeyboardHideClickListener(ChatMsgViewAdapter cmva)
	{
		adapter = cmva;
	}

	@Override
	public void onClick(View view)
	{
		System.out.println("fkfkfk");
		InputMethodManager inputmethodmanager = (InputMethodManager)adapter.context.getSystemService("input_method");
		// SingleChatActivity must have assigned these static views before the first tap; flag 0
		// requests no extra hide options.
		inputmethodmanager.hideSoftInputFromWindow(SingleChatActivity.inputEditText.getWindowToken(), 0);
		SingleChatActivity.emojiBoard.setVisibility(View.GONE);
		SingleChatActivity.attachBoard.setVisibility(View.GONE);
		SingleChatActivity.shareBoard.setVisibility(View.GONE);
	}

	final ChatMsgViewAdapter adapter;
}
