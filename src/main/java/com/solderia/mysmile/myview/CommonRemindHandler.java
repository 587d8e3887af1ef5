/*
 * Handles the pull-messages result for the common remind screen. Code 58 shows a success toast,
 * calls refreshList, clears this contact's recent unread count and redraws the list. Code 59
 * redraws what is already held and shows a failure toast. Other codes are ignored.
 */
package com.solderia.mysmile.myview;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.smile.Util;

final class CommonRemindHandler extends Handler {
    final WoweMsgCommonRemindActivy activity;

    CommonRemindHandler(WoweMsgCommonRemindActivy commonremindactivy)
    {
        activity = commonremindactivy;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 58:
                activity.dismissProgressDialog();
                Util.showToast(activity, "拉取信息成功");
                activity.refreshList();
                LogicManager.getContactManager().clearRecentContactUnreadNum(activity.contractId);
                // The adapter is notified only when msgList is non-empty and the adapter exists;
                // with an empty list the view is left as it was.
                if (activity.msgList.size() > 0) {
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 59:
                activity.dismissProgressDialog();

                if (activity.msgList.size() > 0) {
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                Util.showToast(activity, "拉取信息失败!");
                break;

        }
    }
}
