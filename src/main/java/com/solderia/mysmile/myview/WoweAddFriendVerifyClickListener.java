/*
 * Add button handler for one search result. It refuses the current user's own entry, then loads
 * the user's friends into owner.pendingResults and stops with a toast on a matching id. If none
 * match, it records the verify type on owner.index and either sends a verify request or adds the
 * friend directly, with replies going to owner.searchHandler and a progress dialog shown.
 */
package com.solderia.mysmile.myview;

import android.view.View;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

import java.util.Iterator;

final class WoweAddFriendVerifyClickListener implements View.OnClickListener
{
  final WoweAddFriendActivity.ResultAdapter adapter;
  private final Data.VerboseFriendCombine friend;

  WoweAddFriendVerifyClickListener(WoweAddFriendActivity.ResultAdapter paramResultAdapter, Data.VerboseFriendCombine paramVerboseFriendCombine)
  {
    adapter = paramResultAdapter;
    friend = paramVerboseFriendCombine;
  }

  @Override
  public final void onClick(View paramView){
	  if (friend.getFriendSystemId() != LogicManager.getAccountLogic().getCurrentAccoutSystemId().longValue()){
	    adapter.owner.pendingResults = LogicManager.getContactLogic().loadMyVerboseFriendCombines();
	    Iterator localIterator = adapter.owner.pendingResults.iterator();
	    // The loop ends only by return: a matching id stops with a toast, and running out of
	    // friends starts the request.
	    while (true)
	    {
	      if (!localIterator.hasNext())
	      {
	        // Set before sending so WoweAddFriendHandler's code-100 branch can choose its toast
	        // text.
	        adapter.owner.index = friend.getVerifyType();
	        String str = "添加好友中,请稍候...";
	        if (adapter.owner.index == 1)
	        {
	          str = "发送加好友验证信息中，请稍候...";
	          LogicManager.getVerifyLogic().sendVerifyRequestAddFriend(friend.getFriendSystemId(), LogicManager.getAccountLogic().getCurrentUserInfo().getRealName() + " 请求添加你为好友", adapter.owner.searchHandler);
	        }
	        else
	        {
	          Data.VerboseFriendCombine localVerboseFriendCombine = LogicManager.getAccountLogic().getCurrentUserInfo();
	          String friCardContacts = localVerboseFriendCombine.getRealName() + " 和 " + friend.getRealName() + " 成为好友";
	          LogicManager.getContactLogic().addFriend(friend.getFriendSystemId(), friCardContacts, "bbbb", adapter.owner.searchHandler);
	        }
	        adapter.owner.showProgressDialog(str);
	        return;
	      }
	      // Ids are compared as primitive longs, one loaded friend per pass.
	      if (((Data.VerboseFriendCombine)localIterator.next()).getFriendSystemId() != friend.getFriendSystemId())
	        continue;
	      Util.showToast( adapter.context, friend.getRealName() + "已是您的好友");
	      return;
	    }
	  }
	  Util.showToast(adapter.context, "不能添加自己为好友");
  }
  
}
