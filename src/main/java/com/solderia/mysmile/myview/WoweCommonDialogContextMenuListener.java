/*
 * Builds the long-press menu for a notice. Both entries share group 0 and item id 0 and differ
 * only in their order values, 0 and 1.
 */
package com.solderia.mysmile.myview;

import android.view.ContextMenu;
import android.view.View;

final class WoweCommonDialogContextMenuListener implements View.OnCreateContextMenuListener {
  final WoweCommonDialogMsgActivity owner;

  WoweCommonDialogContextMenuListener(WoweCommonDialogMsgActivity paramWoweCommonDialogMsgActivity) {
    owner = paramWoweCommonDialogMsgActivity;
  }

  @Override
  public final void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo) {
    paramContextMenu.add(0, 0, 0, "删除该通知");
    paramContextMenu.add(0, 0, 1, "取消");
  }
}
