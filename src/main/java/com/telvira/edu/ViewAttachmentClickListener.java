/*
 * Opens the attachment at the path captured at construction, passing it with the detail activity
 * to DetailHomeworkActivity.openFile on every click.
 */
package com.telvira.edu;

import android.view.View;

/**
 * 查看附件监听器
 */
final class ViewAttachmentClickListener implements View.OnClickListener {

    final DetailHomeworkActivity activity;
    private final String path;

    ViewAttachmentClickListener(DetailHomeworkActivity activity, String path) {

        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {

        DetailHomeworkActivity.openFile(activity, path);
    }
}
