/*
 * Handles feedback submission results. Both outcomes dismiss the progress dialog and show a toast,
 * but only success closes the screen, so after a failure the user can submit again.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

final class HelpHandler extends Handler{
	final HelpActivity activity;//活动实体
	HelpHandler(HelpActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 27://提交建议成功
			activity.dismissProgressDialog();
			com.solderia.utils.Util.showToast(activity, "反馈意见提交成功");
			activity.finish();
			break;
		case 28://提交建议失败
			activity.dismissProgressDialog();
			com.solderia.utils.Util.showToast(activity, "抱歉,提交失败，请稍候重试");
			break;
		default:
			break;
		}
	}
};
