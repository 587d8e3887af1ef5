/*
 * Handles the result of fetching green-browsing notices. On success it reloads the notices, shows
 * the list or the empty view depending on whether any exist, and clears the net application's
 * unread count. On failure it keeps the messages already loaded and only adjusts the empty view.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.CommonApplications;

final class NetHelperHandler extends Handler{
	final NetHelperActivity activity;//活动实体
	NetHelperHandler(NetHelperActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 58://拉起绿色上网通知成功
			activity.dismissProgressDialog();
			Util.showToast(activity, "拉取绿色上网信息成功");
			activity.messages = LogicManager
					.getMessageLogic().loadNetGuardCommonMsgs();
			if(activity.messages.size() > 0){
				// When the adapter is null, a non-empty result leaves both views as they were.
				if(activity.adapter != null){
					activity.listView.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.GONE);
					activity.adapter.notifyDataSetChanged();
				}
			}else{
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			LogicManager.getContactLogic()
			.clearApplicationUnreadNum(CommonApplications.CONTACTS_ID_NET);
			break;
		case 59://拉起绿色上网通知失败
			activity.dismissProgressDialog();
			if(activity.messages.size() > 0){
				if(activity.adapter != null){
					activity.emptyView.setVisibility(View.GONE);
				}
				activity.adapter.notifyDataSetChanged();
			}else{
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			Util.showToast(activity, "拉取绿色上网信息失败!");
			break;
		}
	}
};
