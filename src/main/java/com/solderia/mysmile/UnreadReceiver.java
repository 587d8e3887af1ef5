package com.solderia.mysmile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.CommonApplications;
import com.solderia.mysmile.widget.BadgeView;

final class UnreadReceiver extends BroadcastReceiver {
	final FragmentTabsPager activity;

	UnreadReceiver(FragmentTabsPager activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.solderia.mysmile.closedialog".equals(action)) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		} else if ("com.solderia.smile.contentprovider".equals(action)) {
			activity.refreshSearchData(context);
		} else if ("com.solderia.smile.newmessage.broadcast".equals(action)) {
			activity.showNotification(intent.getStringExtra("content"), intent.getIntExtra("msgtype", 0));
			updateBadges();
		} else if ("com.solderia.smile.updateunreadcount".equals(action)) {
			updateBadges();
		}
	}

	void updateBadges() {
		showCount(activity.messageBadge, LogicManager.getContactsLogic().getRecentContactUnreadCount());
		CommonApplications app = DbManager.getCommonApplicationDao().load(CommonApplications.CONTACTS_ID_NET);
		showCount(activity.pluginBadge, app != null && app.getUnreadNum() != null ? app.getUnreadNum() : 0);
	}

	private static void showCount(BadgeView badge, int count) {
		if (count > 0) {
			badge.setText(String.valueOf(count));
			badge.show();
		} else {
			badge.hide();
		}
	}
}
