package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.FenbeNix.AnimationCore.scene.AppState;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Background music. Message 1 plays or resumes track arg1, 2 pauses, and 3 releases. musicState
 * tracks the result: 1 playing, 2 paused, 3 released, 4 finished.
 */
final class MusicHandler extends Handler {
	private AudioRecordingThread thread;

	MusicHandler(AudioRecordingThread thread) {
		super();
		this.thread = thread;
	}

	@Override
	public final void handleMessage(Message message) {
		switch(message.what) {
			case 1: {
				// Set before loading, so the completion listener uses this track's task list.
				this.thread.owner.appState.currentIndex = message.arg1;
				// a paused track with arg2 == 0 is resumed instead of reloaded
				boolean resume = message.arg2 == 0 && this.thread.owner.appState.musicState == 2;
				try {
					if(resume) {
						if(this.thread.owner.appState.bgmPlayer == null) {
							this.thread.owner.appState.bgmPlayer = new MediaPlayer();
							String path = new StringBuilder(String.valueOf(this.thread.owner.audioDir)).append(message.arg1).append(".mp3").toString();
							FileInputStream stream = new FileInputStream(path);
							try {
								this.thread.owner.appState.bgmPlayer.setDataSource(stream.getFD());
							}
							finally {
								stream.close();
							}
							this.thread.owner.appState.bgmPlayer.prepare();
							this.thread.owner.appState.bgmPlayer.setOnCompletionListener(new MusicCompletionListener(this.thread.owner, ((byte)0)));
						}

						this.thread.owner.appState.bgmPlayer.start();
						if(this.thread.owner.skipping) {
							SceneRenderer progressSource = this.thread.owner;
							double progress = this.thread.owner.sb1.getProgress();
							SceneRenderer maxSource = this.thread.owner;
							double position = progress / this.thread.owner.sb1.getMax() * this.thread.owner.appState.bgmPlayer.getDuration();
							// Clamps the seek to duration minus 1 ms. A full bar on a 180000 ms
							// track gives 180000, which becomes 179999.
							if((int)position >= this.thread.owner.appState.bgmPlayer.getDuration()) {
								this.thread.owner.appState.bgmPlayer.seekTo(this.thread.owner.appState.bgmPlayer.getDuration() - 1);
							}
							else {
								this.thread.owner.appState.bgmPlayer.seekTo((int)position);
							}

							this.thread.owner.skipping = false;
						}
					}
					else {
						// Any other play request discards the current player and starts arg1 from
						// the beginning.
						if(this.thread.owner.appState.bgmPlayer != null) {
							this.thread.owner.appState.bgmPlayer.release();
						}

						this.thread.owner.appState.bgmPlayer = null;
						this.thread.owner.appState.bgmPlayer = new MediaPlayer();
						String path = new StringBuilder(String.valueOf(this.thread.owner.audioDir)).append(message.arg1).append(".mp3").toString();
						FileInputStream stream = new FileInputStream(path);
						try {
							this.thread.owner.appState.bgmPlayer.setDataSource(stream.getFD());
						}
						finally {
							stream.close();
						}
						this.thread.owner.appState.bgmPlayer.prepare();
						this.thread.owner.appState.bgmPlayer.start();
						this.thread.owner.fadeState = 40001;
						this.thread.owner.appState.bgmPlayer.setOnCompletionListener(new MusicCompletionListener(this.thread.owner, ((byte)0)));
						AppState appState = this.thread.owner.appState;
					}

					// Playing again, so a later request with arg2 0 loads its own track.
					this.thread.owner.appState.musicState = 1;
					this.thread.owner.dirty = false;
				}
				catch(IllegalArgumentException e) {
					e.printStackTrace();
				}
				catch(IllegalStateException e) {
					e.printStackTrace();
				}
				catch(IOException e) {
					e.printStackTrace();
				}

				// activityPaused is set by onPause and cleared by onResume. Music started while paused is
				// paused at once and marked resumable.
				if(this.thread.owner.appState.activityPaused) {
					this.thread.owner.appState.bgmPlayer.pause();
					this.thread.owner.appState.musicState = 2;
				}

				break;
			}
			case 2: {
				// Only a playing track is paused, so musicState 2 means music was actually
				// interrupted.
				if((this.thread.owner.appState.bgmPlayer != null) && (this.thread.owner.appState.bgmPlayer.isPlaying())) {
					this.thread.owner.appState.bgmPlayer.pause();
					this.thread.owner.appState.musicState = 2;
				}

				break;
			}
			case 3: {
				if(this.thread.owner.appState.bgmPlayer != null) {
					this.thread.owner.appState.bgmPlayer.release();
					this.thread.owner.appState.bgmPlayer = null;
					// With musicState 3, a later message 1 with arg2 0 reloads rather than resumes.
					this.thread.owner.appState.musicState = 3;
				}

				break;
			}
		}
	}
}
