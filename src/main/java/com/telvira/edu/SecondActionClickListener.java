package com.telvira.edu;

import android.view.View;

/**
 * 点击后确认退出
 */
final class SecondActionClickListener implements View.OnClickListener {

    final NewHomeworkActivity activity;

    SecondActionClickListener(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Both action buttons lead to the same confirmExit prompt.
        activity.confirmExit();
    }
}
