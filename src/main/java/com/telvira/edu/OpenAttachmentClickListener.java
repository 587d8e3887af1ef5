/*
 * Opens the attachment at the path given when the listener was built, passing it with the activity
 * to DetailHomeworkActivity.openFile on each click.
 */
package com.telvira.edu;

import android.view.View;

/**
 * 打开附件监听器
 */
final class OpenAttachmentClickListener implements View.OnClickListener {

    final DetailHomeworkActivity activity;
    private final String path;

    OpenAttachmentClickListener(DetailHomeworkActivity activity, String path) {

        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {

        DetailHomeworkActivity.openFile(activity, path);
    }
}
