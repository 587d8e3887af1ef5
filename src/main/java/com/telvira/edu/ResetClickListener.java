/*
 * Hides the bottom bar and clears both isSending and isCancelled, so the next ToggleClickListener
 * press takes its show branch.
 */
package com.telvira.edu;

import android.view.View;

//重置按钮回调
final class ResetClickListener implements View.OnClickListener {
	
	final NewHomeworkActivity activity;
	
	ResetClickListener(NewHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.bottomBar.setVisibility(View.GONE);
		activity.isSending = false;
		activity.isCancelled = false;
	}
}
