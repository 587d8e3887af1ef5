/*
 * Dialog callback for declining the update: it cancels the dialog and continues the start screen's
 * normal navigation through navigateAfterStart.
 */
package com.solderia.smile;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener{

	UpdateCancelListener(StartActivity activity){
		this.activity = activity;
	}

	final StartActivity activity;

    public final void onClick(DialogInterface dialog, int which){
        dialog.cancel();
        activity.navigateAfterStart();
    }
    
}
