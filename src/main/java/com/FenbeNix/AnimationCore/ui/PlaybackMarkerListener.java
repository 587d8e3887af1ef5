/*
 * Receives the marker that PlaybackHandler sets on the last frame of a clip. It starts the task
 * lists stored in the renderer's textStyles map for that clip, then stops, releases and clears the
 * shared AudioTrack.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.AudioTrack;

import java.util.List;

import com.FenbeNix.AnimationCore.scene.AnimationUtil;

final class PlaybackMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {

	private PlaybackHandler handler;

	PlaybackMarkerListener(PlaybackHandler handler){
		this.handler = handler;
	}

	@Override
	public final void onMarkerReached(final AudioTrack track) {
		// In-memory samples also trigger the tasks stored under sentenceId + 1000, before those of
		// the clip.
		if (handler.playbackThread.owner.appState.currentIndex == -1) {
			AnimationUtil.startTasks((List) handler.playbackThread.owner.textStyles
					.get(Integer.valueOf(handler.playbackThread.owner.appState.sentenceId
							+ 1000)));
		}
		// For in-memory samples this looks up key -1, after the sentence's own list above.
		AnimationUtil.startTasks((List) handler.playbackThread.owner.textStyles
				.get(Integer.valueOf(handler.playbackThread.owner.appState.currentIndex)));
		if (handler.playbackThread.owner.appState != null && handler.playbackThread.owner.appState.audioTrack != null) {
			if (handler.playbackThread.owner.appState.audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
				handler.playbackThread.owner.appState.audioTrack.stop();
				handler.playbackThread.owner.appState.audioTrack.release();
				handler.playbackThread.owner.appState.audioTrack = null;
			}
		}

	}

	/**
	 * Only the marker is used; PlaybackHandler sets no periodic notification.
	 */
	@Override
	public final void onPeriodicNotification(final AudioTrack track) {

	}

}
