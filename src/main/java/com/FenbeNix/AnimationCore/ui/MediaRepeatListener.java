/*
 * Counts plays down through playMode. While playMode - 1 > 0 it restarts sfxPlayer and decrements,
 * otherwise it releases and clears the player. Starting from 3, completions see 3 and 2 and
 * restart, then see 1 and release, giving three plays.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;

final class MediaRepeatListener implements MediaPlayer.OnCompletionListener {
	private MediaPlayerHandler handler;

	MediaRepeatListener(MediaPlayerHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		if(this.handler.thread.playMode - 1 > 0) {
			this.handler.thread.owner.appState.sfxPlayer.start();
			--this.handler.thread.playMode;
		}
		else {
			this.handler.thread.owner.appState.sfxPlayer.release();
			this.handler.thread.owner.appState.sfxPlayer = null;
		}
	}
}
