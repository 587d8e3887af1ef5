/*
 * Runs on DialogView's looper. Message 1 replaces appState.sfxPlayer with a new MediaPlayer for
 * audioDir + arg1 + ".mp3". With arg2 0 the sound loops; any other arg2 is kept in playMode, and
 * MediaRepeatListener counts it down. Message 3 releases the player but keeps the reference.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class MediaPlayerHandler extends Handler {
	DialogView thread;

	MediaPlayerHandler(DialogView thread) {
		super();
		this.thread = thread;
	}

	@Override
	public final void handleMessage(Message message) {
		switch(message.what) {
			case 1: {
				try {
					if(this.thread.owner.appState.sfxPlayer != null) {
						this.thread.owner.appState.sfxPlayer.release();
					}
					this.thread.owner.appState.sfxPlayer = null;
					this.thread.owner.appState.sfxPlayer = new MediaPlayer();
					this.thread.owner.appState.sfxPlayer.reset();
					String path = new StringBuilder(String.valueOf(this.thread.owner.audioDir)).append(message.arg1).append(".mp3").toString();
					FileInputStream stream = new FileInputStream(path);
					try {
						// The file descriptor may be closed once setDataSource returns, so the
						// finally block closes the stream before prepare.
						this.thread.owner.appState.sfxPlayer.setDataSource(stream.getFD());
					}
					finally {
						stream.close();
					}
					this.thread.owner.appState.sfxPlayer.prepare();
					this.thread.owner.appState.sfxPlayer.start();
					// A looping player never raises completion, so playMode has no effect when
					// arg2 is 0. For example, arg2 3 means three plays in all.
					if(message.arg2 == 0) {
						this.thread.owner.appState.sfxPlayer.setLooping(true);
					}

					this.thread.playMode = message.arg2;
					this.thread.owner.appState.sfxPlayer.setOnCompletionListener(new MediaRepeatListener(this));
				}
				catch(FileNotFoundException e) {
					e.printStackTrace();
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

				break;
			}
			case 3: {
				if(this.thread.owner.appState.sfxPlayer != null) {
					this.thread.owner.appState.sfxPlayer.release();
				}

				break;
			}
		}
	}
}
