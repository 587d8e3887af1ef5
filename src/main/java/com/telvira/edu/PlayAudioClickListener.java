/*
 * Toggles playback of the current recording, keeping the activity's audioPlaying flag and the
 * button icon in step with the shared AudioPlayer.
 */
package com.telvira.edu;

import android.util.Log;
import android.view.View;

import com.solderia.smile.R;
import com.telvira.edu.util.AudioPlayer;

final class PlayAudioClickListener implements View.OnClickListener{
	
	PlayAudioClickListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	final EditHomeworkActivity activity;

	@Override
	public final void onClick(View arg0) {
		Log.i("TAG", "点击之前，语音的播放状态："+activity.audioPlaying);
		if(activity.audioPlaying){
			//停止播放音频
			activity.audioPlayButton.setBackgroundResource(R.drawable.play_audio);
			activity.audioPlaying = false;
			AudioPlayer.stop();
		}else{
			activity.audioPlayButton.setBackgroundResource(R.drawable.stop_audio);
			activity.audioPlaying = true;
			// The completion listener calls resetAudioView when the clip ends; otherwise the flag
			// would stay true until the next tap.
			AudioPlayer.play(activity.audioFilePath).setOnCompletionListener(new AudioCompletionListener2(this));
		}
		Log.i("TAG", "点击之后，语音的播放状态："+activity.audioPlaying);
	}
	
}
