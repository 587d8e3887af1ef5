/*
 * Handles player errors for VideoPlayerView: logs them, hides the controller and, while the view
 * is attached to a window, shows a non-cancelable error dialog whose Ok button forwards completion
 * through ErrorDialogClickListener.
 */
package com.FenbeNix.AnimationCore.ui;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.util.Log;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {

	VideoPlayerView videoView;

	VideoErrorListener(VideoPlayerView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final boolean onError(final MediaPlayer mp, final int framework_err,
			final int impl_err) {
		Log.d("VideoView", "Error: " + framework_err + "," + impl_err);
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (((MediaPlayer.OnErrorListener) null) != null) {
			if (((MediaPlayer.OnErrorListener) null).onError(videoView.mediaPlayer,
					framework_err, impl_err)) {
				return true;
			}
		}
		if (videoView.getWindowToken() != null) {
			videoView.context.getResources();
			new AlertDialog.Builder(videoView.context)
					.setTitle("Error")
					.setMessage("There is an unknown error")
					.setPositiveButton("Ok", new ErrorDialogClickListener(this))
					.setCancelable(false).show();
		}
		// Returning true keeps MediaPlayer from calling its completion listener after the error,
		// so completion reaches the client only through the dialog.
		return true;
	}
}
