/*
 * Receives the delayed messages posted by the check-code screen's listeners. Message 12 closes the
 * progress dialog and opens the check dialog, message 8 closes progress and finishes the activity,
 * and any other code is ignored.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

final class CheckCodeHandler extends Handler {
	final GetbackPassWordCheckCodeActivity activity;

	CheckCodeHandler(GetbackPassWordCheckCodeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 12:
			activity.dismissProgressDialog();
			activity.checkDialog("123456");
			break;
		case 8:
			activity.dismissProgressDialog();
			activity.finish();
			break;
		}
	}
}
