/*
 * Stores the latest buffering percent in the view, which getBufferPercentage reports while a
 * player exists; openVideo resets it to 0.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;

final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	private VideoPlayerView videoView;

	VideoBufferingListener(VideoPlayerView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onBufferingUpdate(final MediaPlayer mp, final int percent) {
		videoView.bufferPercentage = percent;
	}
}
