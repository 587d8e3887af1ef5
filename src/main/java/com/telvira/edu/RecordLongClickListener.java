/*
 * On a long press, resets the input views through resetInputViews before setting resultMsg, and
 * consumes the event.
 */
package com.telvira.edu;

import android.view.View;

//长按时的回调，resultMsg 设为 1
final class RecordLongClickListener implements View.OnLongClickListener {
	
	final EditHomeworkActivity activity;
	
	RecordLongClickListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		EditHomeworkActivity.resetInputViews(activity);
		activity.resultMsg = 1;
		return true;
	}
}
