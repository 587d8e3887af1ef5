/*
 * Handler for profile-editing results that dismisses the progress dialog before looking at any
 * message code. Success toasts and finishes the screen, code 2 asks again for the current
 * account's verbose friend info with updateHandler as the reply target, and failures toast either
 * a fixed text or the text in msg.obj.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;

final class UpdateUserInfoHandler extends Handler {
	UpdateUserInfoHandler(UpdateUserInfoActivity activity){
		this.activity = activity;
	}
	final UpdateUserInfoActivity activity;

    public final void handleMessage(Message msg){
        activity.dismissProgressDialog();
        switch(msg.what){
        case 100:
        	Util.showToast(activity, "修改资料成功");
        	activity.finish();
        	break;
        case 101:
        	Util.showToast(activity, "修改资料失败,请重试");
        	break;
        case 2:
        	LogicManager.getFriendLogic().getVerboseFriendInfo(LogicManager.getAccountLogic().getCurrentAccoutSystemId(),activity.updateHandler);
        	break;
        case 3:
        	Util.showToast(activity, msg.obj == null?"修改资料失败,请重试 :":msg.obj.toString());
        	break;
        // Codes 3 and 5 share the same fallback text when no message is attached.
        case 5:
        	Util.showToast(activity, msg.obj == null?"修改资料失败,请重试 :":msg.obj.toString());
        	break;
        default:
            break;
        }
    }
}
