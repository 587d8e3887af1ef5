/*
 * Opens the member add-friend screen for a tapped group, passing that group's id as the group_id
 * extra with request code 0.
 */
package com.solderia.mysmile.myview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.module.Data;

import java.util.List;

final class WoweAddFriendGroupItemClickListener implements AdapterView.OnItemClickListener
{
  final WoweAddFriendActivity owner;
  /**
   * Raw list read in adapter order; each item is cast to Data.GroupCombine, so the position must
   * index it directly.
   */
  private final List groups;

  WoweAddFriendGroupItemClickListener(WoweAddFriendActivity paramWoweAddFriendActivity, List paramList)
  {
    owner = paramWoweAddFriendActivity;
    groups = paramList;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
  {
    Intent localIntent = new Intent(owner, GroupMemberAddFriendActivity.class);
    localIntent.putExtra("group_id", ((Data.GroupCombine)groups.get(position)).getGroupId());
    owner.startActivityForResult(localIntent, 0);
  }
}
