/*
 * Completes asynchronous preparation for VideoPlayerView: marks it prepared, enables the
 * controller, records the video size and fixes the surface to that size. When the surface already
 * has that size, any pending seek and start happen here; otherwise
 * VideoSurfaceCallback.surfaceChanged does them after the resize.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;
import android.util.Log;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	private VideoPlayerView videoView;

	VideoPreparedListener(VideoPlayerView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onPrepared(final MediaPlayer mediaPlayer) {
		videoView.prepared = true;
		if (((MediaPlayer.OnPreparedListener) null) != null) {
			((MediaPlayer.OnPreparedListener) null).onPrepared(videoView.mediaPlayer);
		}
		if (videoView.mediaController != null) {
			videoView.mediaController.setEnabled(true);
		}
		videoView.videoWidth = mediaPlayer.getVideoWidth();
		videoView.videoHeight = mediaPlayer.getVideoHeight();
		// A zero width or height, as for media with no video track, skips the surface sizing.
		if ((videoView.videoWidth != 0) && (videoView.videoHeight != 0)) {
			videoView.getHolder().setFixedSize(videoView.videoWidth,
					videoView.videoHeight);
			if ((videoView.surfaceWidth == videoView.videoWidth)
					&& (videoView.surfaceHeight == videoView.videoHeight)) {
				if (videoView.seekWhenPrepared != 0) {
					videoView.mediaPlayer.seekTo(videoView.seekWhenPrepared);
				}
				if (videoView.startOnPrepare) {
					videoView.start();
					if (videoView.mediaController != null) {
						videoView.mediaController.show();
					}
				} else if (!videoView.isPlaying()
						&& ((videoView.seekWhenPrepared != 0) || (videoView
								.getCurrentPosition() > 0))) {
					if (videoView.mediaController != null) {
						// When playback is paused after a seek or past the start, the controller
						// is shown with timeout 0, so it stays until hidden.
						videoView.mediaController.show(0);
					}
				}
			}
		} else {
			Log.d("VideoView", "Couldn't get video size after prepare(): "
					+ videoView.videoWidth + "/" + videoView.videoHeight);
			// Without a video size, a pending start goes directly to the player.
			if (videoView.startOnPrepare) {
				videoView.mediaPlayer.start();
			}
		}
	}
}
