/*
 * Group-click listener for the sign-on/off list that reports every group click as handled, so
 * ExpandableListView skips its default expand and collapse handling.
 */
package com.solderia.mysmile.myview;

import android.view.View;
import android.widget.ExpandableListView;

final class SignOnOffGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final SignOnOffListActivity owner;

  SignOnOffGroupClickListener(SignOnOffListActivity paramSignOnOffListActivity) {
    owner = paramSignOnOffListActivity;
  }

  // groups cannot be collapsed or expanded by clicking
  @Override
  public final boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong) {
    return true;
  }
}
