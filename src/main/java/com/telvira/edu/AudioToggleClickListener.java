/*
 * Toggles playback of the new homework's recording, with the activity's isPlaying flag choosing
 * the branch; the icon and flag are switched before the player is stopped or started. When
 * playback starts, an AudioCompletionListener is attached, so a clip that ends on its own resets
 * the same state.
 */
package com.telvira.edu;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.solderia.smile.R;
import com.telvira.edu.util.AudioPlayer;

/**
 * 音频播放/停止监听器
 */
final class AudioToggleClickListener implements View.OnClickListener {

    final NewHomeworkActivity activity;

    AudioToggleClickListener(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Log.i("TAG", "点击之前，语音的播放状态：" + activity.isPlaying);

        if (activity.isPlaying) {

            activity.audioStateIcon.setBackgroundResource(R.drawable.play_audio);
            activity.isPlaying = false;
            AudioPlayer.stop();

        } else {

            activity.audioStateIcon.setBackgroundResource(R.drawable.stop_audio);
            activity.isPlaying = true;
            MediaPlayer player = AudioPlayer.play(activity.audioPath);

            player.setOnCompletionListener(new AudioCompletionListener(this));
        }

        Log.i("TAG", "点击之后，语音的播放状态：" + activity.isPlaying);
    }
}
