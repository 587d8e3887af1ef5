/*
 * Handles search and friend-add results for the user search screen. Unlike the other handlers
 * here, it dismisses the progress dialog inside each case. That means code 102 leaves the dialog
 * open while it requests friend info again through activity.handler. Code 106 replaces
 * activity.users with msg.obj and refreshes the adapter. Success codes show a toast and finish,
 * and failure codes show a toast and keep the screen open.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

import java.util.List;

final class SearchUserMessageHandler extends Handler{
	
	final SearchUserActivity activity;
	
	SearchUserMessageHandler(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 106:
			activity.dismissProgressDialog();
			activity.users = null;
			// The result replaces the list. An empty result also shows a toast; the adapter is
			// notified either way.
			activity.users = (List<Data.VerboseFriendCombine>)msg.obj;
			// msg.obj must be a non-null List, because size() is called on it without a check.
			if(activity.users.size() == 0)
				Util.showToast(activity, "无搜索结果");
			activity.adapter.notifyDataSetChanged();
			break;
		case 107:
			activity.dismissProgressDialog();
			break;
			
		case 101:
			activity.dismissProgressDialog();
			Util.showToast(activity, "添加好友成功");
			activity.finish();
			break;
		case 103:
			activity.dismissProgressDialog();
			// A null obj gives an empty reason after the colon, so the toast still shows.
			Util.showToast(activity, "添加好友失败:"+(msg.obj==null?"":msg.obj.toString()));
			break;
			
		case 100:
			activity.dismissProgressDialog();
			String okstr = "";
			// verifyType was set by SearchUserItemClickListener for the tapped user. When it was
			// 1, the tap sent a verification request, so the toast reports a sent request rather
			// than an added friend.
			if(activity.verifyType == 1)
				okstr = "验证请求发送成功，请等待对方处理你的请求信息";
			else
				okstr = "添加好友成功";
			Util.showToast(activity, okstr);
			activity.finish();
			break;
		case 54:
			activity.dismissProgressDialog();
			Util.showToast(activity, "验证请求发送失败,请重试");
			break;
		case 102:
			// The dialog stays up here. Only the friend info request is sent, and its reply goes
			// to activity.handler.
			LogicManager.getFriendLogic().getMyVerboseFriendInfo(activity.handler);
			break;
		case 53:
			activity.dismissProgressDialog();
			Util.showToast(activity, "验证请求发送成功，请等待对方处理你的请求信息");
			activity.finish();
			break;
		}
	}
}
