/*
 * Long-press handler that resets the activity's long-press state, sets resultMsgWhat to 1, and
 * returns true so the press counts as handled.
 */
package com.telvira.edu;

import android.view.View;

/**
 * 长按方式一
 */
final class LongPressModeOneListener implements View.OnLongClickListener {

    final NewHomeworkActivity activity;

    LongPressModeOneListener(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        NewHomeworkActivity.resetLongPressState(activity);
        activity.resultMsgWhat = 1;

        return true;
    }
}
