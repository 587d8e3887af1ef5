/*
 * Item-click handler for the recent-message list. It indexes fragment.recentContacts by the
 * clicked position, clears that contact's unread count and then dispatches on the contact's type.
 * Users and groups are looked up locally and open a chat only when found, while system,
 * school-notice and several reminder types open their own screens, and a few types also reset the
 * unread count kept per message type. Reminder and dialog screens reuse the fragment's shared
 * intent and bundle fields, which each such click overwrites.
 */
package com.solderia.mysmile.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.RecentContacts;
import com.solderia.mysmile.myview.WoweCommonDialogMsgActivity;
import com.solderia.mysmile.myview.WoweMsgCommonRemindActivy;
import com.solderia.mysmile.myview.WoweSchoolServiceActivity;
import com.solderia.smile.GroupChatActivity;
import com.solderia.smile.NotifyMsgListActivity;
import com.solderia.smile.SingleChatActivity;
import com.solderia.utils.Util;

final class MessagesItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The unread-count broadcast goes out on every click, whatever the contact type.
        fragment.getActivity().sendBroadcast(new Intent("com.solderia.smile.updateunreadcount"));
        RecentContacts recentcontacts = fragment.recentContacts.get(i);
        // The contact's unread number is cleared by its id before the type check, so this happens
        // even when no screen opens afterwards.
        LogicManager.getFriendLogic().clearRecentContactUnreadNum(recentcontacts.getContactsId());
        // Every branch calls intValue on getContactsType, so a null contact type throws before any
        // screen opens. A type matching no branch does nothing beyond the unread clearing above.
        if(recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_USER)
        {
            Data.VerboseFriendCombine verbosefriendcombine = LogicManager.getFriendLogic().loadVerboseFriendCombine(recentcontacts.getContactsId());
            // A friend missing from local data opens nothing, and the click then only clears
            // unread counts.
            if(verbosefriendcombine != null)
            {
                Intent intent = new Intent(fragment.getActivity(), SingleChatActivity.class);
                intent.putExtra("single_chat_nickname", verbosefriendcombine.getFriendSystemId());
                fragment.startActivity(intent);
            }
        } else
        if(recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_GROUP)
        {
            Data.GroupCombine groupcombine = LogicManager.getGroupLogic().loadGroupCombine(recentcontacts.getContactsId());
            if(groupcombine != null)
            {
            	// Group clicks also zero the count kept under the group id through the group
            	// logic.
            	LogicManager.getGroupLogic().setGroupUnreadMsgNum(groupcombine.getGroupId(), 0);
                Intent intent1 = new Intent(fragment.getActivity(), GroupChatActivity.class);
                intent1.putExtra("single_chat_nickname", groupcombine.getGroupId());
                fragment.startActivity(intent1);
            }
        } else
        if(recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_SYSTEM)
        {
            Intent intent2 = new Intent(fragment.getActivity(), NotifyMsgListActivity.class);
            fragment.startActivity(intent2);
        } else
        if(recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_VOICE_TEST)
        {
            int appVersion = Configuration.APP_VERSION;
    		// Voice-test entries open no screen; the click only resets the unread count for that
    		// message type.
    		LogicManager.getMessageLogic().setUnreadMsgNum(Message.MessageType.MT_VoiceTest, 0);
        } else if (recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_EDUCATIONINFO) {
        	
        	// Education-info entries open the shared reminder screen with the contact type as
        	// msgtype and the contact id as contractid. Broadcast, English and emergency entries
        	// use the same bundle layout.
        	fragment.intent = new Intent(fragment.getActivity(),WoweMsgCommonRemindActivy.class);
    		fragment.bundle = new Bundle();
    		fragment.bundle.putInt("msgtype", recentcontacts.getContactsType());
    		fragment.bundle.putLong("contractid",recentcontacts.getContactsId());
    		fragment.intent.putExtras(fragment.bundle);
    		fragment.startActivity(fragment.intent);
        	
        } else if (recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_BROADCAST) {
        	
        	fragment.intent = new Intent(fragment.getActivity(),WoweMsgCommonRemindActivy.class);
    		fragment.bundle = new Bundle();
    		fragment.bundle.putInt("msgtype", recentcontacts.getContactsType());
    		fragment.bundle.putLong("contractid",recentcontacts.getContactsId());
    		fragment.intent.putExtras(fragment.bundle);
    		fragment.startActivity(fragment.intent);
            // Among the reminder types, only broadcast entries also reset their per-type unread
            // count, after the screen is started.
            LogicManager.getMessageLogic().setUnreadMsgNum(Message.MessageType.MT_Broadcast, 0);

        } else if (recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_ENGLISH) {
        	
        	fragment.intent = new Intent(fragment.getActivity(),WoweMsgCommonRemindActivy.class);
    		fragment.bundle = new Bundle();
    		fragment.bundle.putInt("msgtype", recentcontacts.getContactsType());
    		fragment.bundle.putLong("contractid",recentcontacts.getContactsId());
    		fragment.intent.putExtras(fragment.bundle);
    		fragment.startActivity(fragment.intent);
        	
        } else if (recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_SCHOOLNOTICE) {
        	// School notices open their own service screen and then reset the school-notice unread
        	// count.
        	fragment.startActivity(new Intent(fragment.getActivity(),WoweSchoolServiceActivity.class));

            LogicManager.getMessageLogic().setUnreadMsgNum(Message.MessageType.MT_SchoolNotice, 0);
            
        }else if (recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_MYSCHOOLINFO) {
        	// My-school entries open nothing and only show a toast.
        	Util.showToast(fragment.getActivity(), "我的学校列表建设中");
        } else if (recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_WOWETEAM) {
        	// The team entry uses the same bundle layout but opens the common dialog screen
        	// instead of the reminder screen.
        	fragment.intent = new Intent(fragment.getActivity(),WoweCommonDialogMsgActivity.class);
    		fragment.bundle = new Bundle();
    		fragment.bundle.putInt("msgtype", recentcontacts.getContactsType());
    		fragment.bundle.putLong("contractid",recentcontacts.getContactsId());
    		fragment.intent.putExtras(fragment.bundle);
    		fragment.startActivity(fragment.intent);
        }else if (recentcontacts.getContactsType().intValue() == RecentContacts.CONTACTS_TYPE_EMERGENCYNOTICE) {///紧急通告
        	
        	fragment.intent = new Intent(fragment.getActivity(),WoweMsgCommonRemindActivy.class);
    		fragment.bundle = new Bundle();
    		fragment.bundle.putInt("msgtype", recentcontacts.getContactsType());
    		fragment.bundle.putLong("contractid",recentcontacts.getContactsId());
    		fragment.intent.putExtras(fragment.bundle);
    		fragment.startActivity(fragment.intent);
        }
    }

    MessagesItemClickListener(WoweMessagesFrament woweMessagesFrament)
    {
        super();
        fragment = woweMessagesFrament;
    }

    final WoweMessagesFrament fragment;
}
