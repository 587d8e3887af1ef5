/*
 * On click, trims the code input and checks that it is not empty. An empty code shows a prompt.
 * Otherwise a progress dialog appears and message 12 is posted to the activity's handler after
 * 1500 ms; in CheckCodeHandler, that code opens the check dialog.
 */
package com.solderia.smile;

import android.view.View;

final class VerifyCodeClickListener implements View.OnClickListener {
	final GetbackPassWordCheckCodeActivity activity;

	VerifyCodeClickListener(GetbackPassWordCheckCodeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.codeInput.getText().toString().trim().equals("")) {
			com.solderia.utils.Util.showToast(activity, "请填写你收到的验证码");
		} else {
			activity.showProgressDialog("验证码校验中,请稍候...");
			activity.handler.sendEmptyMessageDelayed(12, 1500L);
		}
	}
}
