/*
 * Handler for the address user-data screen that dismisses its progress dialog for every message,
 * then on code 2 requests the current account's verbose friend info, with the reply posted to the
 * activity's handler.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;

final class AddrUsrDataHandler extends Handler {

	final AddrUsrDataActivity activity;

	AddrUsrDataHandler(AddrUsrDataActivity activity){
		this.activity = activity;
	}

	public final void handleMessage(Message msg){
        activity.dismissProgressDialog();
        switch(msg.what){
        case 2:
        	LogicManager.getFriendLogic().getVerboseFriendInfo(LogicManager.getAccountLogic().getCurrentAccoutSystemId(),activity.handler);
        	break;
        
        }
    }
}
