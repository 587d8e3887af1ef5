/*
 * When a MediaPlayer finishes, it plays the next clip through SingleChatActivity.playNext, but
 * only while the static autoPlayNext flag is set.
 */
package com.solderia.smile;

import android.media.MediaPlayer;

final class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
	final SingleChatActivity activity;

	PlaybackCompletionListener2(SingleChatActivity act) {
		activity = act;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (SingleChatActivity.autoPlayNext) {
			SingleChatActivity.playNext();
		}
	}

}
