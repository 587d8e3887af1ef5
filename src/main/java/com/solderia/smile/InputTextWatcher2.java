/*
 * Switches the chat screen between its voice and send buttons as the input text changes.
 * beforeTextChanged keeps a reference to the text, and afterTextChanged records the selection
 * bounds, then shows the voice button when that text is empty and the send button otherwise.
 */
package com.solderia.smile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher2 implements TextWatcher {
	final SingleChatActivity activity;

	InputTextWatcher2(SingleChatActivity act) {
		activity = act;
	}

	private CharSequence lastText;
	private int selectionStart, selectionEnd;

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = SingleChatActivity.inputEditText.getSelectionStart();
		selectionEnd = SingleChatActivity.inputEditText.getSelectionEnd();
		if (lastText.length() == 0) {
			activity.voiceButton.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
		} else if (lastText.length() > 0) {
			activity.voiceButton.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
