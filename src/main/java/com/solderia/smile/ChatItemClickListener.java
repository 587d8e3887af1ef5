/*
 * Item click listener for a list in SingleChatActivity; a tap prints a fixed marker to standard
 * output and does nothing else.
 */
package com.solderia.smile;

import android.view.View;
import android.widget.AdapterView;

final class ChatItemClickListener implements AdapterView.OnItemClickListener {
	final SingleChatActivity activity;

	ChatItemClickListener(SingleChatActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("sssss");
	}
}
