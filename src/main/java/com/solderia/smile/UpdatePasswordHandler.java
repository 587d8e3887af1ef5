/*
 * Handler for the password change result. It dismisses the progress dialog first, then on success
 * toasts and closes the screen, and on failure toasts the attached text or a default.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

final class UpdatePasswordHandler extends Handler {
	final UpdatePwdActivity activity;

	UpdatePasswordHandler(UpdatePwdActivity activity){
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		activity.dismissProgressDialog();
		switch(msg.what){
		 case 112:
			  com.solderia.utils.Util.toast(activity, "修改密码成功");
			  activity.finish();
			  
		      break;
		  case 113:
		      com.solderia.utils.Util.toast(activity,msg.obj == null?"修改密码失败":msg.obj.toString());
		      break;
		}

	}
}
