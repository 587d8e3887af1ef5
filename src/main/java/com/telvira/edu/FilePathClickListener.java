/*
 * Opens the file at a path fixed when the listener is built, through
 * DetailHomeworkActivity.openFile, each time the view is clicked.
 */
package com.telvira.edu;

import android.view.View;

/**
 * 文件路径点击监听器
 */
final class FilePathClickListener implements View.OnClickListener {

    private final String path;
    final DetailHomeworkActivity activity;

    FilePathClickListener(DetailHomeworkActivity activity, String path) {

        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {

        DetailHomeworkActivity.openFile(activity, path);
    }
}
