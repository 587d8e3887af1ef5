/*
 * Polls the recorder while isRecordingActive is set. Every 200 ms it adds 0.2 to
 * NewHomeworkActivity.unusedLevel, stores getMaxAmplitude in amplitude and posts message 1 to its
 * own handler. When the counter reaches 60, after about 300 ticks, it posts message 5 to the
 * activity's handler and stops.
 */
package com.telvira.edu;

import android.os.Handler;

/**
 * 录音计时，定时读取录音音量
 */
final class RecordingTimerRunnable implements Runnable {

    Handler handler;
    final NewHomeworkActivity activity;

    RecordingTimerRunnable(NewHomeworkActivity activity) {

        this.activity = activity;
        // The no-argument Handler binds to the Looper of the constructing thread, so this runnable
        // must be built on a thread that has one.
        this.handler = new RecordingTimerHandler(this);
    }

    @Override
    public void run() {

        NewHomeworkActivity.unusedLevel = 0;
        while (activity.isRecordingActive) {

            // 录音时间达到上限
            if (NewHomeworkActivity.unusedLevel >= 60) {

                activity.handler.sendEmptyMessage(5);
                break;

            } else {

                try {

                    Thread.sleep(200);
                    NewHomeworkActivity.unusedLevel += 0.2;

                    if (activity.mediaRecorder != null) {

                        NewHomeworkActivity.amplitude = activity.mediaRecorder.getMaxAmplitude();
                        handler.sendEmptyMessage(1);
                    }

                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
        }
    }
}
