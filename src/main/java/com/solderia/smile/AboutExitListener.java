/*
 * Dialog button callback that cancels the dialog and then finishes the About activity it was built
 * with.
 */
package com.solderia.smile;

import android.content.DialogInterface;

final class AboutExitListener implements DialogInterface.OnClickListener {
	final AboutActivity activity;

	AboutExitListener(AboutActivity activity){
		this.activity = activity;
	}

	public final void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
		activity.finish();
	}
}
