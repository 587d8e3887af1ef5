/*
 * Dialog callback for accepting the update: it starts an ApkDownloadThread so the download runs
 * off the main thread.
 */
package com.solderia.smile;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener{

	UpdateConfirmListener(StartActivity activity){
		this.activity = activity;
	}

	final StartActivity activity;

    public final void onClick(DialogInterface dialog, int which){
        new ApkDownloadThread(this).start();
        
    }
}
