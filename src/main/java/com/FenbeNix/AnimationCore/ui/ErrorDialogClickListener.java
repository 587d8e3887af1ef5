/*
 * Handles the Ok button of the video error dialog by giving the view's player to the client
 * completion listener, if one is set, so an error ends like a completed video.
 */
package com.FenbeNix.AnimationCore.ui;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	private VideoErrorListener errorListener;

	ErrorDialogClickListener(VideoErrorListener errorListener){
		this.errorListener = errorListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (errorListener.videoView.completionListener != null) {
			errorListener.videoView.completionListener.onCompletion(errorListener.videoView.mediaPlayer);
		}
	}
}
