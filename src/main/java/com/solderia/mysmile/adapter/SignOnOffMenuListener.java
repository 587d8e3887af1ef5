/*
 * Builds the same two-entry context menu for a sign-on/off row. Both entries carry the group and
 * item ids given at construction, so a handler tells them apart only by order 0 or 1.
 */
package com.solderia.mysmile.adapter;

import android.view.ContextMenu;
import android.view.View;

final class SignOnOffMenuListener implements
		View.OnCreateContextMenuListener {
	final SignOnOffMsgAdapter adapter;

	private final int groupId;
	private final int itemId;

	SignOnOffMenuListener(SignOnOffMsgAdapter adapter, int i, int j) {
		this.adapter = adapter;
		groupId = i;
		itemId = j;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(groupId, itemId, 0, "删除");
		menu.add(groupId, itemId, 1, "取消");
	}

}
