/*
 * Reacts to the net helper push broadcast. For PUSH_ACTION only, it shows a toast, reloads the
 * notices, and shows the list or the empty view depending on the count. It then clears the net
 * application's unread counter. Other actions are ignored.
 */
package com.solderia.smile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.CommonApplications;

final class NetHelperPushReceiver extends BroadcastReceiver{
	final NetHelperActivity activity;//活动实体
	NetHelperPushReceiver(NetHelperActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		// Checking the action for null first avoids calling equals on a null action.
		if ((action != null)
				&& action.equals(NetHelperActivity.PUSH_ACTION)) {
			Util.showToast(activity, "收到绿色上网PUSH信息");
			activity.messages = LogicManager
					.getMessageLogic().loadNetGuardCommonMsgs();
			if(activity.messages.size() > 0){
				if(activity.adapter != null){
					activity.emptyView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					activity.adapter.notifyDataSetChanged();
				}
			}else{
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			//清数目
			LogicManager.getContactLogic().
			clearApplicationUnreadNum(CommonApplications.CONTACTS_ID_NET);
		}
	}
};
