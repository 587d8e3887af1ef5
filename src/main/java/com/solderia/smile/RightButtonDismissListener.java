/*
 * Dialog button listener that always dismisses the dialog first and then forwards the click to an
 * optional right-button callback. With a null callback the button only closes the dialog.
 */
package com.solderia.smile;

import android.content.DialogInterface;

final class RightButtonDismissListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    private final BaseActivity.RightButtonclickListener rightListener;

    RightButtonDismissListener(BaseActivity baseActivity, BaseActivity.RightButtonclickListener listener) {
        this.activity = baseActivity;
        this.rightListener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The callback runs after the dismiss, so it sees the dialog already closed.
        if (this.rightListener != null)
            this.rightListener.onRightButtonClick();
    }
}
