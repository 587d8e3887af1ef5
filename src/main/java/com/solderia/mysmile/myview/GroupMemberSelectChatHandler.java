/*
 * Main-thread handler for the group member select screen; every message first dismisses the
 * progress dialog, then the code chooses a toast, a follow-up request or finishing the screen.
 * Code 100 loads friend records for the group's member ids and shows them, code 102 fetches the
 * user's friend info with the activity's handler as reply target, and code 90 asks for fresh group
 * info before finishing with result 445.
 */
package com.solderia.mysmile.myview;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.utils.Util;

final class GroupMemberSelectChatHandler extends Handler {
  final GroupMemberSelectChatActivity owner;

  GroupMemberSelectChatHandler(GroupMemberSelectChatActivity paramGroupMemberSelectChatActivity) {
    owner = paramGroupMemberSelectChatActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    owner.dismissProgressDialog();
    switch (paramMessage.what) {
    case 53:
      owner.dismissProgressDialog();
      Util.showToast(owner, "验证请求发送成功，请等待对方处理你的请求信息");
      owner.finish();
      break;
    case 54:
      owner.dismissProgressDialog();
      Util.showToast(owner, "验证请求发送失败,请重试");
      break;
    case 90:
      Util.showToast(owner, "邀请进群成功");
      LogicManager.getGroupLogic().getMyGroupInfo(owner.handler);
      // The calling screen receives 445 only after a successful invite; failure codes leave the
      // screen open.
      owner.setResult(445);
      owner.finish();
      break;
    case 91:
      Util.showToast(owner, "邀请失败,请重试");
      break;
    case 100:
      owner.combines = LogicManager.getContactLogic().loadVerboseFriendCombines(owner.group.getMemberSystemIdList());
      owner.showMembers();
      break;
    case 101:
      Util.showToast(owner, "获取群成员信息失败");
      owner.finish();
      break;
    case 102:
      LogicManager.getContactLogic().getMyVerboseFriendInfo(owner.handler);
      break;
    case 103:
      owner.dismissProgressDialog();
      Util.showToast(owner, "添加好友失败:" + (paramMessage == null ? "" : paramMessage.toString()));
      break;
    case 107:
      owner.dismissProgressDialog();
      break;
    case 116:
      owner.memberAdapter.notifyDataSetChanged();
      break;
    default:
      break;
    }
  }
}
