/*
 * Dialog button callback on the start screen that cancels the dialog and then finishes
 * StartActivity, whichever button index is passed.
 */
package com.solderia.smile;

import android.content.DialogInterface;

final class StartExitListener implements DialogInterface.OnClickListener {
    final StartActivity activity;

    StartExitListener(StartActivity activity){
        this.activity = activity;
    }

    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();
        activity.finish();
    }
}
