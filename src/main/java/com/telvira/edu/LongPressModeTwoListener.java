/*
 * Long-press handler that resets the activity's long-press state, sets resultMsgWhat to 2, and
 * returns true so the press counts as handled.
 */
package com.telvira.edu;

import android.view.View;

/**
 * 长按方式二
 */
final class LongPressModeTwoListener implements View.OnLongClickListener {

    final NewHomeworkActivity activity;

    LongPressModeTwoListener(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        NewHomeworkActivity.resetLongPressState(activity);
        activity.resultMsgWhat = 2;

        return true;
    }
}
