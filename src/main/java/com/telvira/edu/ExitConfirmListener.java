/*
 * On the leave-confirmation dialog's button, removes the activity's temporary files through
 * cleanUpTempFiles and only then finishes the activity.
 */
package com.telvira.edu;

import android.content.DialogInterface;

//确定离开的按钮回调
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	final EditHomeworkActivity activity;
	
	ExitConfirmListener(EditHomeworkActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		EditHomeworkActivity.cleanUpTempFiles(activity);
		activity.finish();
	}
}
