/*
 * Broadcast receiver for the messages fragment. The verify-message action is only logged, while
 * the fragment's new-message action or the update-contacts action triggers refreshContacts; null
 * or other actions are ignored.
 */
package com.solderia.mysmile.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MessagesReceiver extends BroadcastReceiver
{

    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if(action != null && action.equals("com.solderia.smile.notify.verifymessage.broadcast"))
        {
            System.out.println("PushManager.NOTIFYANDVERIFY_MSG_BROADCAST_ACTION_NAME");
        } else
        if(action != null && (action.equals(WoweMessagesFrament.newMessageBroadcastAction) || action.equals("com.solderia.smile.updatecontacts.broadcast")))
        {
            System.out.println("30");
            // The update-contacts action is also sent by ContractHandler after a friend is
            // deleted.
            fragment.refreshContacts();
            System.out.println("NEW_MSG_BROADCAST_ACTION_NAME");
        }
    }

    MessagesReceiver(WoweMessagesFrament woweMessagesFrament)
    {
        super();
        fragment = woweMessagesFrament;
    }

    final WoweMessagesFrament fragment;
}
