package com.FenbeNix.AnimationCore.ui;

import android.os.Looper;

public final class AudioPlaybackThread extends Thread {
	SceneRenderer owner;

	public AudioPlaybackThread(SceneRenderer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Looper thread whose PlaybackHandler becomes owner.playbackHandler only once run starts.
		Looper.prepare();
		this.owner.playbackHandler = new PlaybackHandler(this);
		Looper.loop();
	}
}
