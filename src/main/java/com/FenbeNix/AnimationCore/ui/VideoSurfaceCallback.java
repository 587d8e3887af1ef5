package com.FenbeNix.AnimationCore.ui;

import android.view.SurfaceHolder;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {

	private VideoPlayerView videoView;

	VideoSurfaceCallback(VideoPlayerView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void surfaceChanged(final SurfaceHolder surfaceHolder,
			final int format, final int width, final int height) {
		videoView.surfaceWidth = width;
		videoView.surfaceHeight = height;
		// Second half of the deferred start in onPrepared. Once the player is prepared, a start
		// is pending and the surface matches the video size, playback starts here; start()
		// clears the pending start, so a later resize does not seek and start again.
		if (videoView.prepared && videoView.startOnPrepare && (videoView.videoWidth == width)
				&& (videoView.videoHeight == height)) {
			if (videoView.seekWhenPrepared != 0) {
				videoView.mediaPlayer.seekTo(videoView.seekWhenPrepared);
			}
			videoView.start();
			if (videoView.mediaController != null) {
				videoView.mediaController.show();
			}
		}
	}

	@Override
	public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
		// Stored before openVideo, which needs a holder.
		videoView.surfaceHolder = surfaceHolder;
		videoView.openVideo();
	}

	@Override
	public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
		videoView.surfaceHolder = null;
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		// The player's display is gone, so the player is released. openVideo runs again on the
		// next surfaceCreated.
		if (videoView.mediaPlayer != null) {
			videoView.mediaPlayer.reset();
			videoView.mediaPlayer.release();
			videoView.mediaPlayer = null;
		}
	}
}
