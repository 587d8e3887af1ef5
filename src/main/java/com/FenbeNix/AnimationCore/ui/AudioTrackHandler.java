/*
 * Runs on EvaluationThread's looper. Message 1 reads audioDir + arg1 + ".pcm" into memory, stores
 * a new streaming AudioTrack as appState.effectTrack and writes the data arg2 times. Message 2
 * stops and releases that track. The handler works through messages one at a time, so a message 2
 * waits until any message 1 write loop returns.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

final class AudioTrackHandler extends Handler {
	private EvaluationThread thread;

	AudioTrackHandler(EvaluationThread thread) {
		super();
		this.thread = thread;
	}

	@Override
	public final void handleMessage(Message message) {
		switch(message.what) {
			case 1: {
				// The arguments give STREAM_MUSIC, 16000 Hz, mono, 16-bit PCM and MODE_STREAM,
				// with a buffer of bufferSize bytes.
				this.thread.owner.appState.effectTrack = new AudioTrack(3, 16000, 2, 2, this.thread.owner.bufferSize, 1);
				SceneRenderer renderer = this.thread.owner;
				byte[] data = SceneRenderer.readFileBytes(new StringBuilder(String.valueOf(this.thread.owner.audioDir)).append(message.arg1).append(".pcm").toString());
				if(data != null) {
					int length = data.length;
					// The marker counts frames, and each 16-bit mono frame is 2 bytes. So 32000
					// bytes give a marker at frame 16000, one second in at 16 kHz.
					this.thread.owner.appState.effectTrack.setNotificationMarkerPosition(length / 2);
					this.thread.owner.appState.effectTrack.setPlaybackPositionUpdateListener(new AudioMarkerListener(this));
					this.thread.owner.appState.effectTrack.play();
					// a non-positive repeat count keeps playing until stopped
					int repeats = message.arg2;
					if(repeats <= 0) {
						// 100000 passes stand in for playing until effectPlaying is cleared.
						repeats = 100000;
					}

					// effectPlaying serves as the keep-writing flag. Clearing it from another thread ends
					// both loops.
					this.thread.owner.appState.effectPlaying = true;
					// Each pass restarts at offset 0 and writes the whole buffer again.
					for(int pass = 0; pass < repeats && this.thread.owner.appState.effectPlaying; ++pass) {
						int offset = 0;
						while(this.thread.owner.appState.effectPlaying) {
							int remaining = length - offset;
							try {
								// Chunks are capped at bufferSize. With length 10000 and
								// bufferSize 4096 the writes are 4096, 4096 and 1808 bytes.
								int chunk = remaining > this.thread.owner.bufferSize ? this.thread.owner.bufferSize : length - offset;
								// In streaming mode, write returns the number of bytes it
								// accepted, and that count advances the offset.
								offset += this.thread.owner.appState.effectTrack.write(data, offset, chunk);
								if(offset < length) {
									continue;
								}
							}
							catch(Exception e) {
								e.printStackTrace();
							}

							break;
						}
					}

					// Teardown happens only when effectPlaying was cleared. After all passes finish with
					// effectPlaying still true, the track is left in place.
					if(!this.thread.owner.appState.effectPlaying && this.thread.owner.appState.effectTrack != null && this.thread.owner.appState.effectTrack.getState() != 0) {
						this.thread.owner.appState.effectTrack.stop();
						this.thread.owner.appState.effectTrack.release();
						this.thread.owner.appState.effectTrack = null;
					}
				}
				else {
					// When the file cannot be read, the track that was created but never played is
					// released and cleared.
					this.thread.owner.appState.effectTrack.release();
					this.thread.owner.appState.effectTrack = null;
				}

				break;
			}
			case 2: {
				// The reference and effectPlaying are left unchanged here.
				if((this.thread.owner.appState.effectTrack != null) && (this.thread.owner.appState.effectTrack.getState() != 0)) {
					this.thread.owner.appState.effectTrack.stop();
					this.thread.owner.appState.effectTrack.flush();
					this.thread.owner.appState.effectTrack.release();
				}

				break;
			}
		}
	}
}
