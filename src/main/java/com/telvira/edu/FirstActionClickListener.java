/*
 * Click handler that only asks the new homework activity to confirm exiting, through its
 * confirmExit method.
 */
package com.telvira.edu;

import android.view.View;

/**
 * 点击后确认退出
 */
final class FirstActionClickListener implements View.OnClickListener {

    final NewHomeworkActivity activity;

    FirstActionClickListener(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.confirmExit();
    }
}
