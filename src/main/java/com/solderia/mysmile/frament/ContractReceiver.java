/*
 * Broadcast receiver for the contacts fragment that reacts to three action strings; a null action
 * or any other action does nothing.
 */
package com.solderia.mysmile.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solderia.logic.LogicManager;

final class ContractReceiver extends BroadcastReceiver
{

    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Log.i("WoweContract", action);
        if(action != null && action.equals("com.solderia.smile.notify.refreshrelation.broadcast"))
        {
            // On a relation refresh, the progress dialog is closed first, then relations and group
            // info are requested, both passing fragment.handler.
            fragment.dismissProgressDialog();
            LogicManager.getLoginLogic().refreshRelation(fragment.handler);
            LogicManager.getGroupLogic().getMyGroupInfo(fragment.handler);
        } else
        if(action != null && action.equals("com.solderia.smile.notify.refreshstatus.broadcast"))
        {
        } else
        if(action != null && action.equals(WoweContractFrament.ACTION_UPDATE_FRIENDS))
            WoweContractFrament.refreshFriendList(fragment);
    }

    ContractReceiver(WoweContractFrament woweContractFrament)
    {
        super();
        fragment = woweContractFrament;
    }

    final WoweContractFrament fragment;
}
