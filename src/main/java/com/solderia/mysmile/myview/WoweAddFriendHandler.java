/*
 * Handles replies for the add-friend screen on the main thread, most codes dismissing the progress
 * dialog first. Success codes show a toast and finish the activity; code 100 picks its text from
 * owner.index, code 106 installs the search results and clears the keyword box, and code 102
 * chains a friend-info fetch that replies to owner.searchHandler.
 */
package com.solderia.mysmile.myview;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.utils.Util;

import java.util.List;

final class WoweAddFriendHandler extends Handler {
  final WoweAddFriendActivity owner;

  WoweAddFriendHandler(WoweAddFriendActivity paramWoweAddFriendActivity) {
    owner = paramWoweAddFriendActivity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what)
    {
    default:
    	 break;
    case 102:
    	 LogicManager.getContactLogic().getMyVerboseFriendInfo(owner.searchHandler);
    	 break;
    case 100:
    	owner.dismissProgressDialog();
        String str = "添加好友成功";
        // owner.index holds the verify type set by the click listener before sending; 1 means a
        // verify request went out rather than a direct add.
        if (owner.index == 1)
          str = "验证请求发送成功，请等待对方处理你的请求信息";
        Util.showToast( owner, str );
        owner.finish();
    	break;
    case 101:
    	owner.dismissProgressDialog();
    	Util.showToast( owner, "添加好友成功" );
    	owner.finish();
    	break;
    case 103:
    	owner.dismissProgressDialog();
        String errorMessage = "";
        // The failure object is optional; without one the toast shows only the prefix.
        if (msg.obj != null)
          errorMessage = msg.obj.toString();
        Util.showToast(owner, "添加好友失败:" + errorMessage);
        break;
    case 106:
    	owner.dismissProgressDialog();
        owner.searchResults = null;
        // An empty result list also shows a toast. The list is told either way, and the search
        // box is cleared.
        owner.searchResults = ((List)msg.obj);
        if (owner.searchResults.size() == 0)
          Util.showToast( owner, "无搜索结果");
        owner.resultAdapter.notifyDataSetChanged();
        owner.keywordInput.setText("");
        break;
    case 107:
        owner.dismissProgressDialog();
        break;
    case 53:
        owner.dismissProgressDialog();
        Util.showToast( owner, "验证请求发送成功，请等待对方处理你的请求信息" );
        owner.finish();
    	break;
    case 54:
    	owner.dismissProgressDialog();
        Util.showToast(owner, "验证请求发送失败,请重试");
        break;
    }
  }
}
