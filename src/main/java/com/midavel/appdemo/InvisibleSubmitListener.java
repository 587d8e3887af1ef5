/*
 * Handles a tap on the invisible-status button by closing the status popup, showing a sending
 * progress dialog and posting message 999 two seconds later for SendResultHandler.
 */
package com.midavel.appdemo;

import android.view.View;

final class InvisibleSubmitListener implements View.OnClickListener {
	final TeacherHomeworkPreviewActivity activity;

	InvisibleSubmitListener(TeacherHomeworkPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// statusPopup was created by SendClickListener before this button could be shown.
		activity.statusPopup.dismiss();
		activity.showProgressDialog("发送中,请稍候...");
		activity.handler.sendEmptyMessageDelayed(999, 2000);
	}
}
