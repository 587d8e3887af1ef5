/*
 * Drives the group list screen through two loads. When the group list arrives, the handler
 * rebuilds the shown list and refreshes the member ids. It then asks for the members' detailed
 * info through the activity's handler, and that reply dismisses the progress dialog and redraws
 * the list. A failure to fetch groups closes the screen.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Constans;
import com.solderia.logic.module.Data;

import java.util.List;

final class GroupListHandler extends Handler{
	final GroupListActivity activity;//活动实体
	GroupListHandler(GroupListActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		System.out.println("msg===>"+msg.what);
		switch (msg.what) {
	//拉取群列表成功
		case 82:
			System.out.println("11");
			List<Data.GroupCombine> beans = LogicManager.getGroupLogic().loadMyGroupCombines();
			// The list is cleared first so a repeated success message cannot duplicate rows.
			// Groups of type 3 are skipped, so groups of types 1, 3 and 2 give two rows.
			activity.groupCombines.clear();
			//过滤类型为3的群
			for (Data.GroupCombine bean : beans) {
				if (bean.getGroupType() != 3) {
					activity.groupCombines.add(bean);
				}
			}
			activity.adapter.notifyDataSetChanged();
			//刷新群数目
			activity.updateMemberIdList();
			//拉取群成员信息
			if (!LogicManager.getContactLogic()
					.getVerboseFriendInfo(activity.memberIdList, activity.handler)) {
				// A false return from getVerboseFriendInfo dismisses the dialog here, not in the
				// info reply cases below.
				activity.dismissProgressDialog();
			}
			break;
			//拉取群列表失败
		case 83:
			System.out.println("44");
			activity.dismissProgressDialog();
			Util.showToast(activity, "拉取群列表失败，请稍候重试");
			activity.finish();
			break;
			//获取群成员个人信息成功
		case Constans.GET_VERBOSEUSERINFO_SUCCESS:
			System.out.println("22");
			activity.dismissProgressDialog();
			//刷新列表
			activity.adapter.notifyDataSetChanged();
			break;
			//获取群成员个人信息失败
		case Constans.GET_VERBOSEUSERINFO_FAILED:
			System.out.println("33");
			activity.dismissProgressDialog();
			//刷新列表
			activity.adapter.notifyDataSetChanged();
			Util.showToast(activity, "拉取群成员失败");
			break;
		default:
			break;
		}
	}
};
