/*
 * Builds the long-press menu for the notification list. It has two entries, a delete-notification
 * item and a cancel item, both with group and item id 0 and ordered 0 then 1.
 */
package com.solderia.smile;

import android.view.ContextMenu;
import android.view.View;

final class NotifyContextMenuListener implements View.OnCreateContextMenuListener {
	
	final NotifyMsgListActivity activity;
	
	NotifyContextMenuListener(NotifyMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0, "删除该通知");
		menu.add(0, 0, 1, "取消");
	}
}
