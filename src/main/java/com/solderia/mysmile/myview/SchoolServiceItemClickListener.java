/*
 * Opens the message screen for a tapped school-service entry. Each tap broadcasts an unread-count
 * update and clears that contact's school-service unread number. It then picks the target by
 * contact type: homework, school notice and emergency notice open the common remind screen, grade
 * reminders open the dialog message screen, and sign on/off info opens the sign list. Each target
 * gets the type under "msgtype" and the contact id under "contractid". Types other than these five
 * open nothing.
 */
package com.solderia.mysmile.myview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.RecentContacts;
import com.solderia.logic.module.SchoolServiceContract;

final class SchoolServiceItemClickListener implements AdapterView.OnItemClickListener {
    final WoweSchoolServiceActivity activity;

    SchoolServiceItemClickListener(WoweSchoolServiceActivity schoolserviceactivity)
    {
        activity = schoolserviceactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击校园服务列表进入相应消息页面
        Intent intent = new Intent("com.solderia.smile.updateunreadcount");
        // The broadcast is sent on every tap, including taps on types that open no screen.
        activity.sendBroadcast(intent);

        // The item at position is cast to SchoolServiceContract, so every item the list shows must
        // be of that type or the cast throws.
        SchoolServiceContract schoolServiceContract = (SchoolServiceContract)activity.contacts.get(position);
        LogicManager.getContactManager().clearSchoolServiceRecentContactUnreadNum(schoolServiceContract.getContactsId());

        // contactsId holds the value of getContactsType, not the id; it selects the branch below.
        int contactsId = schoolServiceContract.getContactsType();
        if (contactsId == RecentContacts.CONTACTS_TYPE_HOMEWORKREMIND) {
            // The intent and bundle are stored in the activity's fields, replacing those left by
            // any earlier tap.
            activity.intent = new Intent(activity, WoweMsgCommonRemindActivy.class);
            activity.bundle = new Bundle();
            // The type is cast to int for "msgtype", while the id goes in as a long under
            // "contractid".
            activity.bundle.putInt("msgtype",
                (int)schoolServiceContract.getContactsType());
            activity.bundle.putLong("contractid",
                schoolServiceContract.getContactsId());
            activity.intent.putExtras(activity.bundle);
            activity.startActivity(activity.intent);
        }
        else if (contactsId == RecentContacts.CONTACTS_TYPE_GRADEREMIND) {
            // Grade reminders go to the dialog-style message screen instead of the common remind
            // list used by the other notice types.
            activity.intent = new Intent(activity, WoweCommonDialogMsgActivity.class);
            activity.bundle = new Bundle();
            activity.bundle.putInt("msgtype",
                (int)schoolServiceContract.getContactsType());
            activity.bundle.putLong("contractid",
                schoolServiceContract.getContactsId());
            activity.intent.putExtras(activity.bundle);
            activity.startActivity(activity.intent);
        }
        else if (contactsId == RecentContacts.CONTACTS_TYPE_SIGNONOFFINFO) {
            // Sign on/off info opens its own list screen with the same two extras.
            activity.intent = new Intent(activity, SignOnOffListActivity.class);
            activity.bundle = new Bundle();
            activity.bundle.putInt("msgtype",
                (int)schoolServiceContract.getContactsType());
            activity.bundle.putLong("contractid",
                schoolServiceContract.getContactsId());
            activity.intent.putExtras(activity.bundle);
            activity.startActivity(activity.intent);
        }
        else if (contactsId == RecentContacts.CONTACTS_TYPE_SCHOOLNOTICE) {
            activity.intent = new Intent(activity, WoweMsgCommonRemindActivy.class);
            activity.bundle = new Bundle();
            activity.bundle.putInt("msgtype",
                (int)schoolServiceContract.getContactsType());
            activity.bundle.putLong("contractid",
                schoolServiceContract.getContactsId());
            activity.intent.putExtras(activity.bundle);
            activity.startActivity(activity.intent);
        }
        else if (contactsId == RecentContacts.CONTACTS_TYPE_EMERGENCYNOTICE) {
            activity.intent = new Intent(activity, WoweMsgCommonRemindActivy.class);
            activity.bundle = new Bundle();
            activity.bundle.putInt("msgtype",
                (int)schoolServiceContract.getContactsType());
            activity.bundle.putLong("contractid",
                schoolServiceContract.getContactsId());
            activity.intent.putExtras(activity.bundle);
            activity.startActivity(activity.intent);
        }

    }
}
