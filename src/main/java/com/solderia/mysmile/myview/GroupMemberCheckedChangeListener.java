/*
 * Keeps the adapter's two selection maps in step with a row checkbox. The member's system id and
 * the member's real name are each mapped to the new checked state, then the member adapter is told
 * to redraw.
 */
package com.solderia.mysmile.myview;

import android.widget.CompoundButton;


final class GroupMemberCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final GroupMemberSelectChatActivity.GroupMemberSelectChatAdapter adapter;
  /**
   * Row index into owner.combines, fixed when the listener is made for that row.
   */
  private final int position;

  GroupMemberCheckedChangeListener(GroupMemberSelectChatActivity.GroupMemberSelectChatAdapter paramGroupMemberSelectChatAdapter, int paramInt)
  {
    adapter = paramGroupMemberSelectChatAdapter;
    position = paramInt;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      adapter.checkedIds.put(adapter.owner.combines.get(position).getFriendSystemId(), Boolean.valueOf(true) );
      // Entries are overwritten on uncheck, never removed, so both maps keep false entries; two
      // members with the same real name share one name entry.
      adapter.checkedNames.put(adapter.owner.combines.get(position).getRealName(), Boolean.valueOf(true) );
    }
    else
    {
      adapter.checkedIds.put(adapter.owner.combines.get(position).getFriendSystemId(), Boolean.valueOf(false ) );
      adapter.checkedNames.put(adapter.owner.combines.get(position).getRealName(), Boolean.valueOf(false ) );
    }
    System.out.println("combines.get(position).getRealName()===>" + adapter.owner.combines.get(position).getRealName());
    adapter.owner.memberAdapter.notifyDataSetChanged();
  }
}
