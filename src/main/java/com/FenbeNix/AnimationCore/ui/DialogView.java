package com.FenbeNix.AnimationCore.ui;

import android.os.Looper;

public final class DialogView extends Thread {
	SceneRenderer owner;
	int playMode;

	public DialogView(SceneRenderer owner) {
		super();
		this.playMode = 1;
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Looper for this thread, so MediaPlayerHandler processes effect messages here.
		// mediaPlayerHandler stays unset until run starts.
		Looper.prepare();
		this.owner.mediaPlayerHandler = new MediaPlayerHandler(this);
		Looper.loop();
	}
}
