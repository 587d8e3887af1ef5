/*
 * On the refresh action, reloads broadcast notices into the notification activity. When an adapter
 * exists it hides the empty view and redraws. It then selects the last row of the list.
 */
package com.solderia.smile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solderia.logic.LogicManager;

final 	class NotificationBroadcastReceiver extends     BroadcastReceiver{
	final NotificationActivity activity;//活动实体
	NotificationBroadcastReceiver(NotificationActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		if ((action != null)
				&& action.equals(NotificationActivity.REFRESH_ACTION)) {//更新消息
			activity.messages =
					LogicManager.getMessageLogic()
					.loadBroadcastCommonMsgs();
			if(activity.adapter != null){
				activity.emptyView.setVisibility(View.GONE);
				activity.adapter.notifyDataSetChanged();
			}
			// With a count of n the selection is n - 1, so 5 rows select index 4.
			activity.listView.setSelection(
					activity.adapter.getCount() - 1);
		}
	}
};
