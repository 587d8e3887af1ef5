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
		// Looper thread on which AudioTrackHandler, stored as owner.uiHandler, writes PCM data.
		Looper.prepare();
		this.owner.uiHandler = new AudioTrackHandler(this);
		Looper.loop();
	}
}
