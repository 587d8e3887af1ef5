/*
 * Handles a tap on a friend row in one of three modes chosen by activity flags. Multi-select
 * toggles the row's state in the adapter's checkedMap and keeps activity.selectedIds in step with
 * it. Plain mode opens a single chat with the friend. Card mode starts a business card
 * confirmation screen for a single or group chat, and refuses when the tapped friend's id equals
 * the card target.
 */
package com.solderia.smile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

final class SelectUserItemClickListener implements AdapterView.OnItemClickListener {
	
	final SelectUserListActivity activity;
	
	SelectUserItemClickListener(SelectUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, View view, int p, long id) {
		if(activity.isMultiSelect){
			SelectUserListActivity.FriendAdapter.ViewHolder holder = (SelectUserListActivity.FriendAdapter.ViewHolder) view.getTag();
			// The holder's current checkbox state decides the toggle. A checked row becomes
			// unchecked and its id leaves selectedIds. An unchecked row becomes checked and its id
			// is added only if it is absent, so this path adds no duplicates.
			if(holder.checkBox.isChecked()){
				activity.friendAdapter.checkedMap.put(activity.friends.get(p).getFriendSystemId(), false);
				Data.VerboseFriendCombine item = activity.friendAdapter.getFriend(p);
				if(activity.selectedIds.contains(item.getFriendSystemId()))
					activity.selectedIds.remove(item.getFriendSystemId());
			}else {
				activity.friendAdapter.checkedMap.put(activity.friends.get(p).getFriendSystemId(), true);
				Data.VerboseFriendCombine item = activity.friendAdapter.getFriend(p);
				if(!activity.selectedIds.contains(item.getFriendSystemId()))
					activity.selectedIds.add(item.getFriendSystemId());
			}
			activity.friendAdapter.notifyDataSetChanged();
		}else if(!activity.isSelectCard){
			String ms = activity.friendAdapter.getFriend(p).getRealName();
			System.out.println("nickname===>"+ms);
			// The chat opens only when the friend's real name is non-null and not blank. The extra
			// passes the friend's system id.
			if(ms!=null && !ms.trim().equals("")){
				Intent intent = new Intent(activity, SingleChatActivity.class);
				intent.putExtra("single_chat_nickname", activity.friendAdapter.getFriend(p).getFriendSystemId());
				activity.startActivity(intent);
			}
		}else{
			// A friend whose system id equals cardTargetId cannot be sent as the card. The method
			// returns before any screen starts.
			if(activity.friendAdapter.getFriend(p).getFriendSystemId() == activity.cardTargetId){
				Util.showToast(activity, "名片对应用户不能跟接收名片用户相同");
				return;
			}
			Intent i = new Intent();
			// isGroupChat picks both the confirm screen and the extra key for the target:
			// card_to_groupid for a group chat, card_to_id otherwise.
			if(activity.isGroupChat){//群聊
				i.setClass(activity, GroupSendBusinessCardConfirmActivity.class);
				i.putExtra("card_to_groupid", activity.cardTargetId);
			}else{
				i.setClass(activity, SendBusinessCardConfirmActivity.class);
				i.putExtra("card_to_id", activity.cardTargetId);
			}
			i.putExtra("select_card_id", activity.friendAdapter.getFriend(p).getFriendSystemId());
			activity.startActivityForResult(i, 3);
		}
	}
}
