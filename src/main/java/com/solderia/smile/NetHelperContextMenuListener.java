/*
 * Builds the long-press menu for the net helper list with two entries, delete and cancel. Both use
 * item id 0 and are ordered 0 and 1.
 */
package com.solderia.smile;

import android.view.ContextMenu;
import android.view.View;

final class NetHelperContextMenuListener implements View.OnCreateContextMenuListener{
	final NetHelperActivity activity;//活动实体
	NetHelperContextMenuListener(NetHelperActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0, "删除");
		menu.add(0, 0, 1, "取消");
	}
};
