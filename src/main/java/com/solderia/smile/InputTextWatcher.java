/*
 * Swaps the more and send buttons as the send box is edited: empty text shows more, any text shows
 * send.
 */
package com.solderia.smile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {
	final GroupChatActivity activity;
	/**
	 * Holds the CharSequence handed to beforeTextChanged; its length when afterTextChanged runs
	 * decides which button shows.
	 */
	private CharSequence previousText;
	private int selectionEnd;
	private int selectionStart;

	InputTextWatcher(GroupChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * Relies on beforeTextChanged having set previousText, which the TextWatcher call order
	 * ensures for each edit.
	 */
	public final void afterTextChanged(Editable editable) {
		selectionStart = GroupChatActivity.sendEdit.getSelectionStart();
		selectionEnd = GroupChatActivity.sendEdit.getSelectionEnd();

		// E.g. typing one character gives length 1 and shows send; clearing the box gives 0 and
		// brings back more.
		if (previousText.length() == 0) {
			activity.moreButton.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
		} else if (previousText.length() > 0) {
			activity.moreButton.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
		}
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
		this.previousText = text;
	}

	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
