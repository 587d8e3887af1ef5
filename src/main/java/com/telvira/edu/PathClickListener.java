/*
 * Previews the image at a path fixed at construction by calling NewHomeworkActivity.previewImage
 * with the activity on each click.
 */
package com.telvira.edu;

import android.view.View;

/**
 * 文件路径点击监听器
 */
final class PathClickListener implements View.OnClickListener {

    private final String path;
    final NewHomeworkActivity activity;

    PathClickListener(NewHomeworkActivity activity, String path) {

        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {

        NewHomeworkActivity.previewImage(activity, path);
    }
}
