/*
 * On a dialog button click, closes the dialog, shows a login progress dialog and posts message 8
 * to the activity's handler after 3000 ms. In CheckCodeHandler, that code closes the progress
 * dialog and finishes the activity.
 */
package com.solderia.smile;

import android.content.DialogInterface;

final class LoginDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	final GetbackPassWordCheckCodeActivity activity;

	LoginDialogClickListener(GetbackPassWordCheckCodeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgressDialog("登录中,请稍候...");

		activity.handler.sendEmptyMessageDelayed(8, 3000L);
	}
}
