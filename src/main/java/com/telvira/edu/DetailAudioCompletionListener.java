/*
 * Called when a clip started from DetailAudioClickListener ends on its own; it reaches the
 * activity through that listener and calls its playFinished.
 */
package com.telvira.edu;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 音频播放完毕监听器
 */
final class DetailAudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final DetailAudioClickListener owner;

    DetailAudioCompletionListener(DetailAudioClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        Log.i("TAG", "音频播放完毕");
        owner.activity.playFinished();
    }
}
