/*
 * Drives the single AudioTrack stored in the owner's appState. Message 1 plays either the
 * in-memory samples (arg1 -1) or the numbered .pcm file from audioDir in chunks, and leaves
 * end-of-clip work to PlaybackMarkerListener. Message 2 stops and releases the current track. The
 * write loop checks appState.voicePlaying before each chunk, so clearing it ends playback early.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

final class PlaybackHandler extends Handler {
	AudioPlaybackThread playbackThread;

	PlaybackHandler(final AudioPlaybackThread playbackThread) {
		this.playbackThread = playbackThread;
	}

	@Override
	public final void handleMessage(Message msg) {
		int i = 0;
		switch (msg.what) {
		case 1: {
			// PlaybackMarkerListener reads this id to choose the task lists it starts at the end
			// of the clip.
			playbackThread.owner.appState.currentIndex = msg.arg1;

			// The track is 16000 Hz mono 16-bit PCM in stream mode, so the data is pushed with
			// write() below.
			playbackThread.owner.appState.audioTrack = new AudioTrack(
					AudioManager.STREAM_MUSIC,
					16000,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT,
					playbackThread.owner.bufferSize,
					AudioTrack.MODE_STREAM);

			int bytesLength = 0;
			byte[] content = null;

			// -1 plays the in-memory samples, any other id a .pcm file
			if (msg.arg1 == -1) {
				bytesLength = playbackThread.owner.appState.samples.length;
			} else {
				content = SceneRenderer.readFileBytes(playbackThread.owner.audioDir + msg.arg1
						+ ".pcm");

				// When readFileBytes returns null, the new track is released and nothing plays.
				if (content == null) {
					playbackThread.owner.appState.audioTrack.release();
					playbackThread.owner.appState.audioTrack = null;
					break;
				}
				bytesLength = content.length;

			}

			// Each frame is two bytes, so the marker sits on the last frame: 32000 bytes give
			// 16000 frames and a marker at 15999.
			playbackThread.owner.appState.audioTrack
					.setNotificationMarkerPosition(bytesLength / 2 - 1);
			playbackThread.owner.appState.audioTrack
					.setPlaybackPositionUpdateListener(new PlaybackMarkerListener(
							PlaybackHandler.this));
			int bufferLength = 0;

			playbackThread.owner.appState.audioTrack.play();

			playbackThread.owner.appState.voicePlaying = true;

			while (playbackThread.owner.appState.voicePlaying) {
				try {
					// Chunks are at most bufferSize bytes: with bufferSize 4096 and 10000 bytes,
					// the writes are 4096, 4096 and 1808.
					if (bytesLength - i > playbackThread.owner.bufferSize) {
						bufferLength = playbackThread.owner.bufferSize;
					} else {
						bufferLength = bytesLength - i;
					}

					if (msg.arg1 == -1) {
						i += playbackThread.owner.appState.audioTrack
								.write(playbackThread.owner.appState.samples, i,
										bufferLength);
					} else {
						i += playbackThread.owner.appState.audioTrack
								.write(content, i, bufferLength);
					}
					if (i >= bytesLength) {
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}

			// After a full write, voicePlaying stays true and the track is left for the marker
			// listener to stop and release; only an early stop releases it here.
			if (!playbackThread.owner.appState.voicePlaying) {

				if (playbackThread.owner.appState.audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
					playbackThread.owner.appState.audioTrack.stop();
					playbackThread.owner.appState.audioTrack.release();
					playbackThread.owner.appState.audioTrack = null;
				}
			}
			break;
		}
		case 2:
			if (playbackThread.owner.appState.audioTrack != null) {
				if (playbackThread.owner.appState.audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
					playbackThread.owner.appState.audioTrack.stop();
					playbackThread.owner.appState.audioTrack.flush();
					playbackThread.owner.appState.audioTrack.release();
				}
			}
			break;
		}
	}

}
