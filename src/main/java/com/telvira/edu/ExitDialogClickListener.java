/*
 * Dialog button handler that releases the new homework screen's resources and then finishes the
 * activity, whichever button was pressed.
 */
package com.telvira.edu;

import android.content.DialogInterface;

/**
 * 退出弹出框监听器
 */
final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final NewHomeworkActivity activity;

    ExitDialogClickListener(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        NewHomeworkActivity.releaseResources(activity);
        activity.finish();
    }
}
