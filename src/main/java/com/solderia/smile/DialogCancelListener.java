/*
 * Button handler for an AboutActivity dialog that cancels the dialog it belongs to when clicked.
 */
package com.solderia.smile;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final AboutActivity activity;

	DialogCancelListener(AboutActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
