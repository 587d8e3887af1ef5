/*
 * Click handler on the user details screen that opens a single chat with the shown friend, passing
 * the friend's system id under the single_chat_nickname extra, and then finishes the details
 * screen.
 */
package com.solderia.smile;

import android.content.Intent;
import android.view.View;

final class ChatButtonClickListener implements android.view.View.OnClickListener {

	ChatButtonClickListener(UserDetailsActivity activity){
		this.activity = activity;
	}

	final UserDetailsActivity activity;
	
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SingleChatActivity.class);
		intent.putExtra("single_chat_nickname", activity.friendInfo.getFriendSystemId());
		activity.startActivity(intent);
		activity.finish();
		
	}

}
