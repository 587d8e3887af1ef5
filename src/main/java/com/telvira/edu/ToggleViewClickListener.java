/*
 * Collapses or expands the bottom bar, using isSending as the expanded flag. Collapsing only hides
 * bottomBar; expanding also hides importImageView, clears isCancelled and shows holdSpeakButton.
 */
package com.telvira.edu;

import android.view.View;

/**
 * 收缩/展开视图监听器
 */
final class ToggleViewClickListener implements View.OnClickListener {

    final NewHomeworkActivity activity;

    ToggleViewClickListener(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.isSending) {

            // 收缩视图
            activity.bottomBar.setVisibility(View.GONE);
            activity.isSending = false;

        } else {

            activity.importImageView.setVisibility(View.GONE);
            activity.isCancelled = false;
            activity.bottomBar.setVisibility(View.VISIBLE); // 展开视图
            activity.holdSpeakButton.setVisibility(View.VISIBLE);

            activity.isSending = true;
        }
    }
}
