/*
 * Closes the activity's card popup, then launches the system image-capture intent, whose result
 * returns to the activity under request code 7.
 */
package com.solderia.smile;

import android.content.Intent;
import android.view.View;

final class CameraClickListener implements View.OnClickListener {
	final GroupChatActivity activity;

	CameraClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.cardPopup.dismiss();

		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		activity.startActivityForResult(intent, 7);
	}
}
