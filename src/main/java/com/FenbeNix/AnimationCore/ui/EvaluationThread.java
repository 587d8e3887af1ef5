package com.FenbeNix.AnimationCore.ui;

import android.os.Looper;

public final class EvaluationThread extends Thread {
	SceneRenderer owner;

	public EvaluationThread(SceneRenderer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Looper thread on which AudioTrackHandler, stored as owner.audioTrackHandler, writes PCM data.
		Looper.prepare();
		this.owner.audioTrackHandler = new AudioTrackHandler(this);
		Looper.loop();
	}
}
