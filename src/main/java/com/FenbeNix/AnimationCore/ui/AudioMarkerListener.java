/*
 * Stops and releases an initialised AudioTrack when playback reaches its notification marker,
 * which AudioTrackHandler sets at the end of the PCM data.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.AudioTrack;

final class AudioMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {
	AudioMarkerListener(AudioTrackHandler handler) {
		super();
	}

	@Override
	public final void onMarkerReached(AudioTrack track) {
		if(track != null && track.getState() != 0) {
			track.stop();
			track.release();
		}
	}

	@Override
	public final void onPeriodicNotification(AudioTrack track) {
	}
}
