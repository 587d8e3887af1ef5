/*
 * Starts a voice recording on long press and marks isSpeechRunning, which RecordTouchListener2
 * checks when the finger lifts.
 */
package com.telvira.edu;

import android.os.Message;
import android.util.Log;
import android.view.View;

/**
 * 长按事件监听器
 */
final class RecordLongClickListener2 implements View.OnLongClickListener {

    final NewHomeworkActivity activity;

    RecordLongClickListener2(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        activity.isSpeechRunning = true;
        Log.i("TAG", "0当前录音次数：" + activity.recordCount);

        // 首次录音或允许二次录音时直接开始，否则交给handler处理
        if (activity.recordCount == 0 || activity.recordInterrupted) {

            Log.i("TAG", "第一次录音或者允许二次录音");
            NewHomeworkActivity.startRecording(activity);

        } else {

            // The earlier recording's path is copied to pendingPath before message 6 is posted, so
            // the handler can find it there.
            activity.pendingPath = activity.audioPath;

            Log.i("TAG", "二次录音，上一次录音的路径：" + activity.pendingPath);

            Message msg = Message.obtain();
            msg.what = 6;
            activity.handler.sendMessage(msg);
        }

        // Returning true marks the long press as handled.
        return true;
    }
}
