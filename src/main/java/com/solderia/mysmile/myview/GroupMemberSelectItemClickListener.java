/*
 * Handles a tap on a member row in one of three modes chosen by the owner's flags. In multi-select
 * mode the tap toggles the row, updating the adapter's checked map and the selectedIds list before
 * a redraw. With no card being picked it opens a single chat with that member; when picking a card
 * it sends the member's id to a confirm screen for a group or a single user, started for a result.
 */
package com.solderia.mysmile.myview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.smile.GroupSendBusinessCardConfirmActivity;
import com.solderia.smile.SendBusinessCardConfirmActivity;
import com.solderia.smile.SingleChatActivity;
import com.solderia.utils.Util;

final class GroupMemberSelectItemClickListener implements AdapterView.OnItemClickListener {
  final GroupMemberSelectChatActivity owner;

  GroupMemberSelectItemClickListener(GroupMemberSelectChatActivity paramGroupMemberSelectChatActivity) {
    owner = paramGroupMemberSelectChatActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
  {
    if (owner.isMultiSelect)
    {
      // The row view's tag holds its view holder; the checkbox state before this tap decides which
      // way the toggle goes.
      GroupMemberSelectChatActivity.GroupMemberSelectChatAdapter.GroupMemberSelectChatViewHolder localGroupMemberSelectChatViewHolder = (GroupMemberSelectChatActivity.GroupMemberSelectChatAdapter.GroupMemberSelectChatViewHolder)paramView.getTag();
      if (localGroupMemberSelectChatViewHolder.checkBox.isChecked())
      {
        // Unchecking stores false rather than removing the entry.
        owner.memberAdapter.checkedIds.put(owner.combines.get(position).getFriendSystemId(), Boolean.valueOf(false) );
        long combine = owner.memberAdapter.getCombine(position).getFriendSystemId();
        Long localLong = Long.valueOf(combine);
        // The contains check avoids removing an id that is absent; on the add side it keeps
        // selectedIds free of duplicates.
        if (owner.selectedIds.contains(localLong))
        {
          Long localLong2 = Long.valueOf(combine);
          owner.selectedIds.remove(localLong2);
        }
      }
      else
      {
        owner.memberAdapter.checkedIds.put(owner.combines.get(position).getFriendSystemId(), Boolean.valueOf(true) );
        long combine = owner.memberAdapter.getCombine(position).getFriendSystemId();
        Long localLong = Long.valueOf(combine);
        if (!( owner.selectedIds.contains(localLong) ))
        {
          Long localLong2 = Long.valueOf(combine);
          owner.selectedIds.add(localLong2);
        }
      }
      owner.memberAdapter.notifyDataSetChanged();
      return;
    }
    else if (!owner.isSelectCard){
    // A null or blank real name does nothing.
    String name = owner.memberAdapter.getCombine(position).getRealName();
    System.out.println("nickname===>" + name);
    if (name == null)
    	return;
    if (name.trim().equals(""))
      	return;
      Intent localIntent2 = new Intent(owner, SingleChatActivity.class);
      // The extra named single_chat_nickname carries the member's system id, not a name.
      localIntent2.putExtra("single_chat_nickname", owner.memberAdapter.getCombine(position).getFriendSystemId());
      owner.startActivity(localIntent2);
      return;
    }else{
    // The member's id must differ from cardToId, which is also the value sent below as the card's
    // target.
    if (owner.memberAdapter.getCombine(position).getFriendSystemId() == owner.cardToId)
    {
      Util.showToast(owner, "名片对应用户不能跟接收名片用户相同");
      return;
    }
    Intent card = new Intent();
    // A group target goes under card_to_groupid and a single user under card_to_id, each pointing
    // at its own confirm screen.
    if (owner.isGroupCard){
    	Intent localIntent1 = card;
        GroupMemberSelectChatActivity localGroupMemberSelectChatActivity = owner;
        Class localClass = GroupSendBusinessCardConfirmActivity.class;
        localIntent1.setClass(localGroupMemberSelectChatActivity, localClass);
        localIntent1.putExtra("card_to_groupid", owner.cardToId);
    }else{
    	Intent localIntent1 = card;
        GroupMemberSelectChatActivity localGroupMemberSelectChatActivity = owner;
        Class localClass = SendBusinessCardConfirmActivity.class;
        localIntent1.setClass(localGroupMemberSelectChatActivity, localClass);
        localIntent1.putExtra("card_to_id", owner.cardToId);
    }
        long combine = owner.memberAdapter.getCombine(position).getFriendSystemId();
        String str = "select_card_id";
        card.putExtra(str, combine);
        // Request code 3 marks this result when it comes back to the owner's onActivityResult.
        owner.startActivityForResult(card, 3);
}

      
  }
}
