/*
 * Starts login when the editor action arrives as IME_NULL, as for the Enter key. Returning false
 * leaves the event for default handling.
 */
package com.solderia.smile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;//活动实体
	LoginEditorActionListener(LoginActivity activity){
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_NULL) {// 触发登录
			activity.login();
		}
		return false;
	}
};
