/*
 * When playback started by the play button ends, hands control back to the activity through the
 * parent listener so the audio view returns to its idle state.
 */
package com.telvira.edu;

import android.media.MediaPlayer;
import android.util.Log;

final class AudioCompletionListener2 implements MediaPlayer.OnCompletionListener{
	
	AudioCompletionListener2(PlayAudioClickListener parent) {
		this.parent = parent;
	}
	
	final PlayAudioClickListener parent;

	@Override
	public final void onCompletion(MediaPlayer mp) {
		Log.i("TAG", "音频播放完毕");
		parent.activity.resetAudioView();
	}
	
}
