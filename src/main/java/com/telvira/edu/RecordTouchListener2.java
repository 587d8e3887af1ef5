/*
 * Ends a press-and-hold recording when the finger lifts. ACTION_DOWN stores the touch point in
 * spareCount (x) and spareIndex (y). ACTION_UP dismisses the recording dialog and restores the
 * button; if RecordLongClickListener2 started a recording, it cancels or stops it depending on how
 * the finger moved. Other actions are ignored.
 */
package com.telvira.edu;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.solderia.smile.R;

/**
 * 触屏监听器
 */
final class RecordTouchListener2 implements View.OnTouchListener {

    final NewHomeworkActivity activity;

    RecordTouchListener2(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                activity.spareCount = (int) event.getX();
                activity.spareIndex = (int) event.getY();

                break;

            case MotionEvent.ACTION_UP:

                // 清除dialog
                if (activity.recordingDialog != null) {

                    activity.recordingDialog.dismiss();
                }

                activity.holdSpeakButton.setText("按住说话");
                activity.holdSpeakButton.setBackgroundResource(R.drawable.circle_bg);

                if (activity.isSpeechRunning) {

                    int parameterX = (int) event.getX();
                    int parameterY = (int) event.getY();

                    int parameterDistanceY = parameterY - activity.spareIndex;
                    int parameterDistanceX = parameterX - activity.spareCount;

                    // Cancel only on an upward move whose vertical distance beats the horizontal
                    // by more than 15 pixels. Down at (100,300) and up at (110,250) give dy -50
                    // and dx 10, and 50 > 25 cancels; up at (140,280) gives 20 > 55, which is
                    // false, so the recording is kept.
                    if (parameterDistanceY < 0 && Math.abs(parameterDistanceY) > Math.abs(parameterDistanceX) + 15) {

                        Toast.makeText(activity, "此次录音被取消", Toast.LENGTH_LONG).show();

                        activity.cancelRecording(activity.audioPath);
                        activity.isSpeechRunning = false;
                        Log.i("TAG", "长按取消1");

                        break;

                    } else {

                        activity.stopRecording();

                        if (activity.recordCount == 0 || activity.recordInterrupted) {

                            activity.addAudioView();
                        }
                    }
                }

                activity.isSpeechRunning = false;
                Log.i("TAG", "长按取消2");

                break;
        }

        // Returning false leaves the event to the view, so its own long-press detection still
        // runs.
        return false;
    }
}
