/*
 * Broadcast receiver that rebuilds the sign-on/off list when the activity's refresh action
 * arrives. It clears two unread counters, empties the status groups, reloads the messages and then
 * tells the adapter to redraw.
 */
package com.solderia.mysmile.myview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.RecentContacts;
import com.solderia.logic.module.SchoolServiceContract;

final class SignOnOffReceiver extends BroadcastReceiver
{
  final SignOnOffListActivity owner;

  SignOnOffReceiver(SignOnOffListActivity paramSignOnOffListActivity)
  {
    owner = paramSignOnOffListActivity;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getAction();
    // A missing action or any other action is ignored.
    if ((str == null) || (!str.equals( SignOnOffListActivity.REFRESH_ACTION ))){
    	return ;
    }
    LogicManager.getContactLogic().clearSchoolServiceRecentContactUnreadNum(SchoolServiceContract.CONTACTS_ID_SIGNONOFFINFO);
    LogicManager.getContactLogic().clearRecentContactUnreadNum(RecentContacts.CONTACTS_ID_SCHOOLNOTICE);
    // Cleared before loadMessages, and the adapter is told last, so the redraw uses the reloaded
    // groups.
    owner.statusGroups.clear();
    owner.loadMessages();
    owner.adapter.notifyDataSetChanged();
  }
}
