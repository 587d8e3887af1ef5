/*
 * Handler for a teacher's voice test submission. Success dismisses the progress dialog, toasts and
 * finishes the screen; failure dismisses the dialog and toasts a retry prompt; other codes are
 * ignored.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

final class VoiceTestSubmitHandler extends Handler {

	final TeacherAddVoiceTestActivity activity;
	
	VoiceTestSubmitHandler(TeacherAddVoiceTestActivity activity){
		this.activity = activity;
	}

	public final void handleMessage(Message msg){
		switch (msg.what) {
		case 51:
			activity.dismissProgressDialog();
			Util.showToast(activity, "语音评测提交成功");
			activity.finish();
			break;
		case 52:
			activity.dismissProgressDialog();
			Util.showToast(activity, "语音评测提交失败,请重试");
			break;
		}
	}
		
}
