/*
 * Flips the bottom bar using isCancelled as its shown flag. When the flag is set it hides the bar
 * and clears the flag; otherwise it hides the hold-to-speak button, clears isSending, shows the
 * bar with the image import view, and sets the flag.
 */
package com.telvira.edu;

import android.view.View;

//隐藏和显示底部栏的回调
final class ToggleClickListener implements View.OnClickListener {
	
	final NewHomeworkActivity activity;
	
	ToggleClickListener(NewHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.isCancelled) {
			activity.bottomBar.setVisibility(View.GONE);
			activity.isCancelled = false;
		} else {
			activity.holdSpeakButton.setVisibility(View.GONE);
			activity.isSending = false;
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.importImageView.setVisibility(View.VISIBLE);
			activity.isCancelled = true;
		}
	}
}
