/*
 * A click only asks the activity to confirm leaving through confirmExit; nothing is saved here.
 */
package com.telvira.edu;

import android.view.View;

//点击后确认离开的回调
final class SaveClickListener implements View.OnClickListener {
	
	final EditHomeworkActivity activity;
	
	SaveClickListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}
