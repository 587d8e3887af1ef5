/*
 * Builds the long-press menu for a friend row, with a delete-friend entry and a cancel entry. Both
 * use group and item id 0 and are ordered 0 then 1.
 */
package com.solderia.smile;

import android.view.ContextMenu;
import android.view.View;

final class SelectUserContextMenuListener implements View.OnCreateContextMenuListener {
	
	final SelectUserListActivity activity;
	
	SelectUserContextMenuListener(SelectUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0, "删除好友");
		menu.add(0, 0, 1, "取消");
	}
}
