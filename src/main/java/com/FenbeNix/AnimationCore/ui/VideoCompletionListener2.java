/*
 * When the video finishes, discards the overlay's drawing cache. If queuedActions exists, it
 * appends an Action of type 503 with delay 100 and hands the whole queue to
 * AnimationUtil.startTasks.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;

import com.FenbeNix.AnimationCore.scene.Action;
import com.FenbeNix.AnimationCore.scene.AnimationUtil;

final class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
	private SceneRenderer owner;

	VideoCompletionListener2(SceneRenderer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		this.owner.appState.overlay.destroyDrawingCache();
		if(this.owner.queuedActions != null) {
			Action action = new Action();
			action.type = 503;
			action.delay = 100;
			this.owner.queuedActions.add(action);
			AnimationUtil.startTasks(this.owner.queuedActions);
		}
	}
}
