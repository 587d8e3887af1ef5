/*
 * Main-thread handler for the messages fragment. Most result codes, whether success or failure,
 * just call refreshContacts, while code 9897 delivers the recent-contact list itself in
 * message.obj and redraws the message list. Code 59 is only logged, and unknown codes are ignored.
 */
package com.solderia.mysmile.frament;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

final class MessagesHandler extends Handler
{

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 59: // ';'
            Log.i("RecentMessageListActivity", "POLL_MESSAGE_FAILED");
            break;

        case 58: // ':'
            Log.i("RecentMessageListActivity", "POLL_MESSAGE_SUCCESS");
            fragment.refreshContacts();
            break;

        case 83: // 'S'
            fragment.refreshContacts();
            break;

        case 82: // 'R'
            System.out.println("24");
            fragment.refreshContacts();
            break;

        case 100: // 'd'
            System.out.println("22");
            fragment.refreshContacts();
            break;

        case 101: // 'e'
            System.out.println("23");
            fragment.refreshContacts();
            break;

        case 9897: 
            System.out.println("25");
            // The incoming list replaces fragment.recentContacts outright, and it must not be
            // null, because toString is called on it next.
            fragment.recentContacts = (List)message.obj;
            System.out.println((new StringBuilder("123===>")).append(fragment.recentContacts.toString()).toString());
            // messageAdapter can be null, in which case only the field is updated and no check
            // states are reloaded.
            if(fragment.messageAdapter != null)
            {
                fragment.messageAdapter.loadCheckStates();
                fragment.messageAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    MessagesHandler(WoweMessagesFrament woweMessagesFrament)
    {
        super();
        fragment = woweMessagesFrament;
    }

    final WoweMessagesFrament fragment;
}
