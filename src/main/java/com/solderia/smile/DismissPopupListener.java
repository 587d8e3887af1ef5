/*
 * Click handler that closes the chat's picture dialog only when the dialog exists and is currently
 * showing; otherwise the click does nothing.
 */
package com.solderia.smile;

import android.view.View;

final class DismissPopupListener implements android.view.View.OnClickListener {

	DismissPopupListener(SingleChatActivity chatActivity){
		this.chatActivity = chatActivity;
	}

	final SingleChatActivity chatActivity;

	public final void onClick(View v) {
		if(chatActivity.pictureDialog!=null&&chatActivity.pictureDialog.isShowing()){
			chatActivity.pictureDialog.dismiss();
		}
		
	}

}
