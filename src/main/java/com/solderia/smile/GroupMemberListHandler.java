/*
 * Handles replies for the group member screen, and every message first dismisses the progress
 * dialog. On detailed-info success it loads the records for the group's member ids and shows them.
 * On failure it shows a toast and closes the screen. On a status reply it records each user's
 * online flag in the adapter's map and redraws.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Constans;
import com.solderia.logic.module.Status;

import java.util.List;

final class GroupMemberListHandler extends Handler{
	final GroupMemberListActivity activity;//活动实体
	GroupMemberListHandler(GroupMemberListActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		activity.dismissProgressDialog();
		System.out.println("msg.what===>"+msg.what);
		System.out.println("Constans.GET_STATUS_SUCCESS==>"+Constans.GET_STATUS_SUCCESS);
		System.out.println("Constans.GET_VERBOSEUSERINFO_SUCCESS:==>"+Constans.GET_VERBOSEUSERINFO_SUCCESS);
		System.out.println("\tConstans.GET_VERBOSEUSERINFO_FAILED:==>"+Constans.GET_VERBOSEUSERINFO_FAILED);
		switch (msg.what) {
		//获取群成员个人信息成功
		case Constans.GET_VERBOSEUSERINFO_SUCCESS:
			activity.members = LogicManager.getContactLogic()
					.loadVerboseFriendCombines(activity.groupCombine.getMemberSystemIdList());
			activity.showMemberList();
			break;
			//获取群成员个人信息失败
		case Constans.GET_VERBOSEUSERINFO_FAILED:
			com.solderia.utils.Util.showToast(activity, "获取群成员信息失败");
			activity.finish();
			break;
		case Constans.GET_STATUS_SUCCESS:
		{
			// msg.obj is cast to a raw List, and each item is cast to UserStatus. A later entry
			// for the same uid overwrites an earlier one, and any status other than ONLINE stores
			// false.
			List statusList = (List)msg.obj;
			for (int i = 0; i < statusList.size(); i++) {
				Status.UserStatus status = (Status.UserStatus) statusList.get(i);
				Log.i("testii", "state = "+status.getEnumStatus());
				//ONLINE  在线   OFFLInE 离线状态
				activity.adapter.onlineStatus.put(status.getUint64Uid(), status.getEnumStatus() == Status.EStatus.ONLINE);
			}
			activity.adapter.notifyDataSetChanged();
		}
		break;

		default:
			break;
		}
	}
};
