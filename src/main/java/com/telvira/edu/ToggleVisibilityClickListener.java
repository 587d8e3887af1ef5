/*
 * Flips the bottom bar using classesLoaded as its shown flag. When the flag is set it hides the
 * bar and clears the flag; otherwise it hides the image import view, clears sending, and shows the
 * bar with the hold-to-speak button, the reverse pairing of ToggleClickListener.
 */
package com.telvira.edu;

import android.view.View;

//切换底部栏显示状态的回调
final class ToggleVisibilityClickListener implements View.OnClickListener {
	
	final EditHomeworkActivity activity;
	
	ToggleVisibilityClickListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.classesLoaded) {
			activity.bottomBar.setVisibility(View.GONE);
			activity.classesLoaded = false;
		} else {
			activity.importImageView.setVisibility(View.GONE);
			activity.sending = false;
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.holdSpeakButton.setVisibility(View.VISIBLE);
			activity.classesLoaded = true;
		}
	}
}
