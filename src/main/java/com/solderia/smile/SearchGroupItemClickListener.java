/*
 * Turns a tap on a group search result into a join attempt. A group is refused with a toast when
 * its type, written in decimal, starts with 3 or 4, or when its verify type is 3. Verify type 2
 * sends a join verification request. Any other value adds the current user to the group directly.
 * In both cases a progress dialog opens and the outcome comes back through activity.handler.
 */
package com.solderia.smile;

import android.view.View;
import android.widget.AdapterView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

import java.util.ArrayList;
import java.util.List;

final class SearchGroupItemClickListener implements AdapterView.OnItemClickListener {
	
	final SearchGroupActivity activity;
	
	SearchGroupItemClickListener(SearchGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String msg = "";
		Data.GroupCombine group = activity.groups.get(position); 
		// The type is turned into a string and its first character is checked, so 3, 30 and 412
		// are all refused.
		if((group.getGroupType()+"").startsWith("4") || (group.getGroupType()+"").startsWith("3")){
			Util.showToast(activity, "该群不允许申请加入");
			return;
		}
		int verifyType = group.getVerifyType();
		if(verifyType == 3){
			Util.showToast(activity, "该群不允许申请加入");
			return;
		}
		if(verifyType == 2){ //群需要验证
			String verifyStr = LogicManager.getAccountLogic().getCurrentUserInfo().getRealName() + " 请求加入群" + group.getGroupName();
			LogicManager.getMessageLogic().sendVerifyRequestAddGroup(group.getGroupId(), verifyStr, group.getHostSystemId(), activity.handler);
			msg = "发送加群验证信息中，请稍候...";
		}else{
			msg = "加群中,请稍候...";
			Data.VerboseFriendCombine userInfo = LogicManager.getAccountLogic().getCurrentUserInfo();
			String verifyStr = userInfo.getRealName() + " 成功加入" + group.getGroupName() + " 群";
			List<Long> uids = new ArrayList<Long>();
			uids.add(userInfo.getFriendSystemId());
			// addMemberToGroup takes a list, which here holds only the current user's system id.
			LogicManager.getGroupLogic().addMemberToGroup(group.getGroupId(), uids, verifyStr, activity.handler);
		}
		activity.showProgressDialog(msg);
	}
}
