package com.FenbeNix.AnimationCore.ui;

import android.os.Looper;

public final class AudioRecordingThread extends Thread {
	SceneRenderer owner;

	public AudioRecordingThread(SceneRenderer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Looper thread on which MusicHandler, stored as owner.musicHandler, controls background
		// music.
		Looper.prepare();
		this.owner.musicHandler = new MusicHandler(this);
		Looper.loop();
	}
}
