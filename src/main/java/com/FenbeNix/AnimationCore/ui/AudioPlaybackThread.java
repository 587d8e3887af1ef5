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
		// Looper thread whose PlaybackHandler becomes owner.mainHandler only once run starts.
		Looper.prepare();
		this.owner.mainHandler = new PlaybackHandler(this);
		Looper.loop();
	}
}
