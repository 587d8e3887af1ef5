/*
 * Turns results posted to the group-member add-friend screen into UI changes, chosen by the
 * message's what code. The results cover loading member data, adding a friend, sending a
 * verification request and reading online status, and the UI changes are dismissing the dialog,
 * showing toasts, refreshing the list and closing the screen. Codes 101, 102 and 53 set result 1
 * and finish the activity. The handler reads and writes the activity's package-visible fields
 * directly: members, group and adapter.
 */
package com.solderia.mysmile.myview;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Status;
import com.solderia.utils.Util;

import java.util.List;

final class AddFriendHandler extends Handler {
    final GroupMemberAddFriendActivity activity;

    AddFriendHandler(GroupMemberAddFriendActivity addfriendactivity)
    {
        activity = addfriendactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 100: // 数据更新完毕
                activity.dismissProgressDialog();
                // members is replaced from the contact manager, using the group's member system
                // ids, before showMembers is called.
                activity.members = LogicManager.getContactManager().loadVerboseFriendCombines(activity.group.getMemberSystemIdList());
                activity.showMembers();
                break;
            case 101: // 数据更新失败
                Util.showToast(activity, "获取群成员信息失败");
                // Failure to load members sets the same result code, 1, as a successful add, so
                // the caller gets 1 from codes 101, 102 and 53 alike.
                activity.setResult(1);
                activity.finish();
                break;
            case 102: // 添加好友添加成功
                activity.dismissProgressDialog();
                Util.showToast(activity, "添加好友成功");
                activity.setResult(1);
                activity.finish();
                break;
            case 103:
                activity.dismissProgressDialog();
                // obj carries the failure reason when present; a null obj leaves the text ending
                // right after the colon.
                Util.showToast(activity, "添加好友失败:"
                    + (message.obj == null ? "" : message.obj.toString()));
                break;
            // Code 107 only dismisses the progress dialog, with no toast and no finish.
            case 107:
                activity.dismissProgressDialog();
                break;
            case 53:
                activity.dismissProgressDialog();
                Util.showToast(activity, "验证请求发送成功，请等待对方处理你的请求信息");
                activity.setResult(1);
                activity.finish();
                break;
            // When the verification request fails, the screen stays open so the user can retry.
            case 54:
                activity.dismissProgressDialog();
                Util.showToast(activity, "验证请求发送失败,请重试");
                break;
            case 116: // 获取好友在线接口
                // obj is cast unchecked to a list of UserStatus; a null obj would throw at size().
                List<Status.UserStatus> userStatus = (List<Status.UserStatus>) message.obj;
                for (int i = 0; i < userStatus.size(); ++i) {
                    Status.UserStatus tmpUserStatus = userStatus.get(i);
                    Log.i("testii",
                        (new StringBuilder()).append("state = ")
                            .append(tmpUserStatus.getEnumStatus())
                            .toString());
                    // A uid maps to true only when its status is ONLINE and to false for any other
                    // status; a repeated uid overwrites its earlier entry.
                    activity.adapter.onlineStatusMap.put(tmpUserStatus.getUint64Uid(),
                        tmpUserStatus.getEnumStatus() == Status.EStatus.ONLINE);
                }

                // One notify after the loop redraws the list once for the whole batch.
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
