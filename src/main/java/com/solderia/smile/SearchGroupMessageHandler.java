/*
 * Handles search and join results for the group search screen and dismisses the progress dialog
 * before switching on msg.what. Code 86 replaces activity.groups with the list in msg.obj and
 * refreshes the adapter. Failure codes only show a toast, success codes show a toast and finish
 * the activity, and code 90 requests the user's group info again through activity.handler.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

import java.util.List;

final class SearchGroupMessageHandler extends Handler{
	
	final SearchGroupActivity activity;
	
	SearchGroupMessageHandler(SearchGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.dismissProgressDialog();
		switch (msg.what) {
		case 86:
			activity.groups = null;
			// The search result replaces the list. An empty result shows a toast; the adapter is
			// notified in either case.
			activity.groups = (List<Data.GroupCombine>)msg.obj;
			// msg.obj must be a non-null List here, because size() is called on it directly.
			if(activity.groups.size() == 0) {
				Util.showToast(activity, "无搜索结果");
				activity.adapter.notifyDataSetChanged();
			} else
				activity.adapter.notifyDataSetChanged();
			break;
		case 87:
			Util.showToast(activity, "搜索失败");
			break;

		case 83:
			Util.showToast(activity, "添加好友成功");
			activity.finish();
			break;
		case 91:
			Util.showToast(activity, "添加群失败:"+(msg==null?"":String.valueOf(msg.obj)));
			break;
			
		case 53:
			Util.showToast(activity, "验证请求发送成功，请等待对方处理你的请求信息");
			activity.finish();
			break;
		case 54:
			// The dialog was already dismissed above, so this second call adds nothing new.
			activity.dismissProgressDialog();
			Util.showToast(activity, "验证请求发送失败,请重试");
			break;
			
		case 82:
			Util.showToast(activity, "添加群成功");
			activity.finish();
			break;
		case 90:
			// No toast or finish here. Only the group info request is sent, and its reply goes to
			// activity.handler.
			LogicManager.getGroupLogic().getMyGroupInfo(activity.handler);
			break;
		}
	}
}
