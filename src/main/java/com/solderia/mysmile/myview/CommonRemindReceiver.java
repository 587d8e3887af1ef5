/*
 * When a broadcast with the new-message action arrives, refreshes the common remind screen's list.
 * If the list then has entries, it redraws them and clears both the school-service and the
 * recent-contact unread counts for the screen's contact id. Intents with any other action, or
 * none, are ignored.
 */
package com.solderia.mysmile.myview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solderia.logic.LogicManager;

final class CommonRemindReceiver extends BroadcastReceiver {
    final WoweMsgCommonRemindActivy activity;

    CommonRemindReceiver(WoweMsgCommonRemindActivy commonremindactivy)
    {
        activity = commonremindactivy;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The null test comes first, so equals is never called on a missing action.
        if (action != null && action.equals(WoweMsgCommonRemindActivy.newMessageBroadcastAction)) {

            activity.refreshList();
            // Unread counts are cleared only when the list is non-empty.
            if (activity.msgList.size() > 0) {
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                LogicManager.getContactManager().clearSchoolServiceRecentContactUnreadNum(activity.contractId);
                LogicManager.getContactManager().clearRecentContactUnreadNum(activity.contractId);
            }
        }
    }
}
