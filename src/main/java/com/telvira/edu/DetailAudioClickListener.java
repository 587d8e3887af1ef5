/*
 * Play/stop toggle on the homework detail screen, driven by the activity's isPlaying flag.
 * Starting needs a non-null audioPath, which AudioDownloadThread2 fills in, and a file that
 * exists; a missing file only shows a toast. A clip that starts gets a
 * DetailAudioCompletionListener, which calls playFinished when it ends.
 */
package com.telvira.edu;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solderia.smile.R;
import com.telvira.edu.util.AudioPlayer;

import java.io.File;

/**
 * 音频播放/停止监听器
 */
final class DetailAudioClickListener implements View.OnClickListener {

    final DetailHomeworkActivity activity;

    DetailAudioClickListener(DetailHomeworkActivity activity) {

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

            // audioPath stays null until the download has stored a path, so a tap before then does
            // nothing.
            if (activity.audioPath != null) {

                File audio = new File(activity.audioPath);
                if (audio.exists()) {

                    activity.audioStateIcon.setBackgroundResource(R.drawable.stop_audio);
                    activity.isPlaying = true;

                    MediaPlayer player = AudioPlayer.play(activity.audioPath);
                    player.setOnCompletionListener(new DetailAudioCompletionListener(this));

                } else {

                    Toast.makeText(activity, "SD卡不存在该音频", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
