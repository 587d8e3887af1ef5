/*
 * Handles a tap on the chat-people list. The tapped entry is looked up by position in the
 * activity's items, and a null entry is ignored. An entry whose itemId is -1 opens the user picker
 * in a mode for building a temporary group that includes the current contact. Any other entry
 * opens that friend's details page.
 */
package com.solderia.smile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ChattingPeopleItemClickListener implements AdapterView.OnItemClickListener {
	final ChattingPeopleListActivity activity;

	ChattingPeopleItemClickListener(ChattingPeopleListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ChattingPeopleListActivity.ChattingPeopleItem item = activity.items
				.get(position);
		if (item != null) {
			// An itemId of -1L marks the entry that starts a temporary group rather than a real
			// friend.
			if (item.itemId == -1L) {
				Intent intent = new Intent(activity,
						SelectUserListActivity.class);
				intent.putExtra("showcheckbox", true);
				intent.putExtra("showcard", false);
				intent.putExtra("cardsendtogroup", false);
				intent.putExtra("add_voice_test", false);
				intent.putExtra("choose_user_to_creategroup", true);
				intent.putExtra("add_tmp_group_user_id", activity.contactId);
				intent.putExtra("is_temp_group", true);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity,
						UserDetailsActivity.class);

				new Bundle();

				// UserDetailsActivity reads this extra with getLongExtra, so the key carries the
				// friend system id even though it is named for a nickname.
				intent.putExtra("single_chat_nickname", item.friend.getFriendSystemId());
				activity.startActivity(intent);
			}
		}
	}
}
