/*
 * Button listener for the about dialog: any button press starts a new UpdateThread, which is given
 * this listener.
 */
package com.solderia.smile;

import android.content.DialogInterface;

final class AboutDialogClickListener implements DialogInterface.OnClickListener {
	final AboutActivity activity;

	AboutDialogClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Thread update = new UpdateThread(this);
		update.start();
	}
}
