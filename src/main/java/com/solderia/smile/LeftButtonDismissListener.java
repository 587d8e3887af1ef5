/*
 * Dialog button listener that always dismisses the dialog first and then forwards the click to an
 * optional left-button callback. With a null callback the button only closes the dialog.
 */
package com.solderia.smile;

import android.content.DialogInterface;

final class LeftButtonDismissListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    private final BaseActivity.LeftButtonclickListener leftListener;

    LeftButtonDismissListener(BaseActivity baseActivity, BaseActivity.LeftButtonclickListener listener) {
        this.activity = baseActivity;
        this.leftListener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The callback runs after the dismiss, so it sees the dialog already closed.
        if (this.leftListener != null)
            this.leftListener.onLeftButtonClick();
    }
}
