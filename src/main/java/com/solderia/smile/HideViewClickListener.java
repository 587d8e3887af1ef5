/*
 * Click handler that hides the chat activity's overlay view with GONE, so it also stops taking
 * layout space.
 */
package com.solderia.smile;

import android.view.View;

final class HideViewClickListener implements android.view.View.OnClickListener{

	HideViewClickListener(SingleChatActivity chatActivity){
		this.chatActivity = chatActivity;
	}

	final SingleChatActivity chatActivity;

	public final void onClick(View v) {
		chatActivity.overlayView.setVisibility(View.GONE);
		
	}

}
