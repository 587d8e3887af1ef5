/*
 * Click handler for the camera choice of the picture dialog. It dismisses the dialog and starts
 * the system image-capture activity, whose result returns to the chat activity under request code
 * 7.
 */
package com.solderia.smile;

import android.content.Intent;
import android.view.View;

final class CameraOptionClickListener implements android.view.View.OnClickListener {

	CameraOptionClickListener(SingleChatActivity chatActivity){
		this.chatActivity = chatActivity;
	}

	final SingleChatActivity chatActivity;

	public final void onClick(View v) {
		chatActivity.pictureDialog.dismiss();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        chatActivity.startActivityForResult(intent, 7);
		
	}
	

}
