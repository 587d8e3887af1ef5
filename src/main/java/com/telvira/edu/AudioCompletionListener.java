/*
 * Called by MediaPlayer when a clip started from AudioToggleClickListener ends on its own; it
 * reaches the activity through that listener and hands it to NewHomeworkActivity.resetAudioState.
 */
package com.telvira.edu;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 音频播放完毕监听器
 */
final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioToggleClickListener owner;

    AudioCompletionListener(AudioToggleClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        Log.i("TAG", "音频播放完毕");
        NewHomeworkActivity.resetAudioState(owner.activity);
    }
}
