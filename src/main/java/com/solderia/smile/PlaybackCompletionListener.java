/*
 * When a media player finishes, resets the activity's shared playback state, but only while the
 * static isPlaying flag still marks playback as active.
 */
package com.solderia.smile;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final GroupChatActivity activity;

	PlaybackCompletionListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public final void onCompletion(MediaPlayer player) {
		if (GroupChatActivity.isPlaying) {
			GroupChatActivity.resetPlayState();
		}
	}
}
