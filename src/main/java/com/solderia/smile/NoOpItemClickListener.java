/*
 * Item click listener for the group chat activity whose handler is empty, so item taps are
 * accepted but change nothing.
 */
package com.solderia.smile;

import android.view.View;
import android.widget.AdapterView;

final class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	final GroupChatActivity activity;

	NoOpItemClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}
}
