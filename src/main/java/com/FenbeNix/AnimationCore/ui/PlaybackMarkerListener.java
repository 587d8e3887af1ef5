package com.FenbeNix.AnimationCore.ui;

import android.media.AudioTrack;

import java.util.List;

import com.FenbeNix.AnimationCore.scene.AnimationUtil;

/**
 * Runs once the last written frame has played. It starts the tasks filed under the clip, then
 * stops and releases the track.
 */
final class PlaybackMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {

	private PlaybackHandler handler;

	PlaybackMarkerListener(PlaybackHandler handler){
		this.handler = handler;
	}

	@Override
	public final void onMarkerReached(final AudioTrack track) {
		// In-memory samples also trigger the tasks stored under sentenceId + 1000, before those of
		// the clip.
		if (handler.playbackThread.owner.renderConfig.currentIndex == -1) {
			AnimationUtil.startTasks((List) handler.playbackThread.owner.textStyles
					.get(Integer.valueOf(handler.playbackThread.owner.renderConfig.sentenceId
							+ 1000)));
		}
		AnimationUtil.startTasks((List) handler.playbackThread.owner.textStyles
				.get(Integer.valueOf(handler.playbackThread.owner.renderConfig.currentIndex)));
		if (handler.playbackThread.owner.renderConfig != null && handler.playbackThread.owner.renderConfig.audioTrack != null) {
			if (handler.playbackThread.owner.renderConfig.audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
				// The reference is cleared afterwards, so later code sees no live track.
				handler.playbackThread.owner.renderConfig.audioTrack.stop();
				handler.playbackThread.owner.renderConfig.audioTrack.release();
				handler.playbackThread.owner.renderConfig.audioTrack = null;
			}
		}

	}

	@Override
	public final void onPeriodicNotification(final AudioTrack track) {

	}

}
