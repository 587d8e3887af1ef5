/*
 * Matches RecordLongClickListener except that resultMsg gets 2: the input views are reset first,
 * and the long press is consumed.
 */
package com.telvira.edu;

import android.view.View;

//长按时的回调，resultMsg 设为 2
final class TextLongClickListener implements View.OnLongClickListener {
	
	final EditHomeworkActivity activity;
	
	TextLongClickListener(EditHomeworkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View arg0) {
		EditHomeworkActivity.resetInputViews(activity);
		activity.resultMsg = 2;
		return true;
	}
}
