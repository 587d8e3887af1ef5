/*
 * When background music ends, releases and clears bgmPlayer and runs the task list stored in
 * textStyles under appState.currentIndex, which MusicHandler sets to the track number. It then
 * sets musicState to 4, so a later play request reloads instead of resuming.
 */
package com.FenbeNix.AnimationCore.ui;

import android.media.MediaPlayer;

import com.FenbeNix.AnimationCore.scene.AppState;
import com.FenbeNix.AnimationCore.scene.AnimationUtil;

import java.util.List;

final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	private SceneRenderer owner;

	private MusicCompletionListener(SceneRenderer owner) {
		super();
		this.owner = owner;
	}

	/**
	 * The byte argument only selects this constructor and is ignored.
	 */
	MusicCompletionListener(SceneRenderer sceneRenderer, byte b) {
		this(sceneRenderer);
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		if(this.owner.appState.bgmPlayer != null) {
			this.owner.appState.bgmPlayer.release();
		}

		this.owner.appState.bgmPlayer = null;
		SceneRenderer renderer = this.owner;
		AppState appState = this.owner.appState;
		if(this.owner.textStyles.get(Integer.valueOf(this.owner.appState.currentIndex)) != null) {
			AnimationUtil.startTasks((List)this.owner.textStyles.get(Integer.valueOf(this.owner.appState.currentIndex)));
		}

		// musicState 4 marks the track finished. MusicHandler resumes only when it is 2.
		this.owner.appState.musicState = 4;
	}
}
