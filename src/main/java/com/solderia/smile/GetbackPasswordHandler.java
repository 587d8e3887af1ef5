/*
 * Handles the result of the password-recovery SMS request. Message 10 opens the check-code screen
 * with the trimmed phone number and finishes this screen. Message 11 shows msg.obj as text, or a
 * default failure text when obj is null. The progress dialog is closed first for every message.
 */
package com.solderia.smile;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class GetbackPasswordHandler extends Handler {
	final GetbackPassword activity;

	GetbackPasswordHandler(GetbackPassword activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		activity.dismissProgressDialog();
		switch (msg.what) {
		case 10:
			Intent intent = new Intent(activity,
					GetbackPassWordCheckCodeActivity.class);
			// The number is read from the input field when the message arrives, not when the
			// request was sent.
			intent.putExtra("phonenum", activity.phoneInput.getText()
					.toString().trim());
			activity.startActivity(intent);
			activity.finish();
			break;
		case 11:
			String result;
			if (msg.obj != null)
				result = msg.obj.toString();
			else
				result = "发短信失败";
			com.solderia.utils.Util.showToast(activity, result);
			break;
		}
	}
}
