/*
 * Receives the delayed message 999 from the submit listeners and ends the simulated send. It
 * closes the progress dialog, shows a success toast and finishes the preview activity.
 */
package com.midavel.appdemo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SendResultHandler extends Handler{
	final TeacherHomeworkPreviewActivity activity;

	SendResultHandler(TeacherHomeworkPreviewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Any message code other than 999 does nothing.
		switch(msg.what){
			// Simulated send finished
			case 999:
				activity.dismissProgressDialog();
				Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			default:
			     break;
		}
	}
}
