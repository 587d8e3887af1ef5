/*
 * Like SaveClickListener, a click only calls confirmExit on the activity.
 */
package com.telvira.edu;

import android.view.View;

//点击后确认离开的回调
final class SpeakClickListener implements View.OnClickListener {
	
	final EditHomeworkActivity activity;
	
	SpeakClickListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}
