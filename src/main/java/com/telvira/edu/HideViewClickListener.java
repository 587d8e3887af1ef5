/*
 * Hides the bottom bar and clears both the classesLoaded and sending flags, so the next toggle tap
 * opens the bar again.
 */
package com.telvira.edu;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
	
	HideViewClickListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	final EditHomeworkActivity activity;

	@Override
	public final void onClick(View v) {
		activity.bottomBar.setVisibility(View.GONE);
		activity.classesLoaded = false;
		activity.sending = false;
	}
}
