/*
 * A TimerTask that, when fired, runs the LayerData's items through AnimationUtil.startTasks on the
 * timer's thread; the renderer argument is not kept.
 */
package com.FenbeNix.AnimationCore.ui;

import java.util.TimerTask;

import com.FenbeNix.AnimationCore.model.LayerData;
import com.FenbeNix.AnimationCore.scene.AnimationUtil;

final class CueTask extends TimerTask {
	private LayerData task;

	public CueTask(SceneRenderer renderer, LayerData task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		AnimationUtil.startTasks(this.task.items);
	}
}
