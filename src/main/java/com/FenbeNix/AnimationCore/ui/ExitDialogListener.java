/*
 * Handles the exit dialog's button. If PlayerConfig supplies an exit target, it starts that
 * activity with its bundle and no transition animation. It then finishes the player activity,
 * clears the course name and id in AppState and starts ReturnThread so clearTemp runs off the main
 * thread.
 */
package com.FenbeNix.AnimationCore.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.FenbeNix.AnimationCore.model.ExitTarget;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	UiHandler owner;

	ExitDialogListener(UiHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ExitTarget exitTarget = this.owner.renderer.playerConfig.getExitConfig();
		if(exitTarget != null) {
			Intent intent = new Intent(this.owner.renderer.activity, exitTarget.getExitClass());
			intent.putExtras(exitTarget.getExitBundle());
			this.owner.renderer.activity.startActivity(intent);
			this.owner.renderer.activity.overridePendingTransition(0, 0);
		}

		this.owner.renderer.activity.finish();
		this.owner.renderer.appState.courseName = null;
		this.owner.renderer.appState.courseId = null;
		new ReturnThread(this).start();
	}
}
