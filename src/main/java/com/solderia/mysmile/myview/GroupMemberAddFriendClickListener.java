/*
 * Click handler for a group member's add-friend button. It refuses the current user, then scans
 * the user's loaded friends and stops with a toast if the member is already among them. Otherwise
 * it sends a verify request or adds the friend at once, depending on the member's verify type;
 * both requests reply to the owner activity's handler, and a progress dialog is shown with text
 * for the branch taken.
 */
package com.solderia.mysmile.myview;

import android.view.View;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

import java.util.Iterator;

final class GroupMemberAddFriendClickListener implements View.OnClickListener {
  final GroupMemberAddFriendActivity.FriendSelectAdapter adapter;
  private final Data.VerboseFriendCombine friend;

  GroupMemberAddFriendClickListener(GroupMemberAddFriendActivity.FriendSelectAdapter paramFriendSelectAdapter, Data.VerboseFriendCombine paramVerboseFriendCombine) {
    adapter = paramFriendSelectAdapter;
    friend = paramVerboseFriendCombine;
  }

  @Override
  public final void onClick(View paramView) {
    if (friend.getFriendSystemId() != LogicManager.getAccountLogic().getCurrentAccoutSystemId()) {
      Iterator localIterator = LogicManager.getContactLogic().loadMyVerboseFriendCombines().iterator();
      // Boxed id; compared through longValue() below so the match is by value, not by object
      // identity.
      Long currentId = LogicManager.getAccountLogic().getCurrentAccoutSystemId();
      String str;
      while(localIterator.hasNext())
      {
        Data.VerboseFriendCombine localVerboseFriendCombine = (Data.VerboseFriendCombine)localIterator.next();
        if (localVerboseFriendCombine.getFriendSystemId() == friend.getFriendSystemId()) {
          Util.showToast(adapter.context, friend.getRealName() + "已是您的好友");
          return;
        }
        // A loaded friend whose id equals the current user's ends the whole click with a toast,
        // whichever member was tapped.
        if (localVerboseFriendCombine.getFriendSystemId() == currentId.longValue()) {
          Util.showToast(adapter.context, "不能添加自己为好友");
          return;
        }
      }
      // The verify type is kept on the activity as well as being used for the branch below.
      adapter.owner.position = friend.getVerifyType();
      // verify type 1: the other side has to confirm the request
      if (adapter.owner.position == 1) {
        str = "发送加好友验证信息中，请稍候...";
        LogicManager.getVerifyLogic().sendVerifyRequestAddFriend(friend.getFriendSystemId(), LogicManager.getAccountLogic().getCurrentUserInfo().getRealName() + " 请求添加你为好友", adapter.owner.handler);
      }
      else {
        Data.VerboseFriendCombine localVerboseFriendCombine = LogicManager.getAccountLogic().getCurrentUserInfo();
        String friCardContacts = localVerboseFriendCombine.getRealName() + " 和 " + friend.getRealName() + " 成为好友";
        // Direct add: the text names both users, current user first, then the member.
        LogicManager.getContactLogic().addFriend(friend.getFriendSystemId(), friCardContacts, "bbbb", adapter.owner.handler);
        str = "添加好友中,请稍候...";
      }
      adapter.owner.showProgressDialog(str);
      return;
    }
    Util.showToast(adapter.context, "不能添加自己为好友");
  }
}
