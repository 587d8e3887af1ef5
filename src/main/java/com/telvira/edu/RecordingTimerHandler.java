/*
 * Receives the amplitude ticks posted by RecordingTimerRunnable. On message 1 it calls
 * NewHomeworkActivity.updateAmplitude on this handler's thread; other messages are ignored.
 */
package com.telvira.edu;

import android.os.Handler;
import android.os.Message;

/**
 * 处理录音计时消息
 */
final class RecordingTimerHandler extends Handler {

    final RecordingTimerRunnable timer;

    RecordingTimerHandler(RecordingTimerRunnable timer) {

        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                NewHomeworkActivity.updateAmplitude(timer.activity);
                break;

            default:
                break;
        }
    }
}
