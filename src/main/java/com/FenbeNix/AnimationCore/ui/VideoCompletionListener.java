/*
 * Hides the media controller when the video ends and passes the view's current player to the
 * client listener set by setOnCompletionListener, if any.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private VideoPlayerView videoView;

	VideoCompletionListener(VideoPlayerView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onCompletion(final MediaPlayer mediaPlayer) {
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.completionListener != null) {
			videoView.completionListener.onCompletion(videoView.mediaPlayer);
		}
	}
}
