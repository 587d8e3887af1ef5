/*
 * Removes the current recording by hiding the audio row, deleting the file, stopping playback and
 * clearing the homework's audio fields. The upload threads attach audio only when audio_name is
 * set, so they send none afterwards.
 */
package com.telvira.edu;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telvira.edu.util.AudioPlayer;
import com.telvira.edu.util.FileUtils;

/**
 * 删除录音监听器
 */
final class DeleteRecordingClickListener implements View.OnClickListener {

    final NewHomeworkActivity activity;

    DeleteRecordingClickListener(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Lowering recordCount lets the next long press start recording directly once the count is
        // back to 0.
        activity.recordCount--;
        Log.i("TAG", "3当前录音次数：" + activity.recordCount);

        activity.audioParent.setVisibility(View.GONE);
        Toast.makeText(activity, "录音移除成功", Toast.LENGTH_LONG).show();

        FileUtils.delete(activity.audioPath);
        activity.audioPath = null;

        AudioPlayer.stop();
        NewHomeworkActivity.resetAudioState(activity);

        activity.homework.audio_sd_path = null;
        activity.homework.audio_name = null;
        activity.homework.audio_time = null;
        activity.homework.audio_size = 0;
    }
}
