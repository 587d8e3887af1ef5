/*
 * Confirm-button callback that holds the verify type and three flags fixed when the dialog was
 * built. On click it passes them to the user manager's friend-right update, with the activity's
 * handler taking the result, and only then shows a progress dialog.
 */
package com.solderia.smile;

import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.setfriendright.SetFriendRightRequest;

final class FriendRightUpdateListener implements BaseActivity.LeftButtonclickListener {
	final SettingAddFriendRightActivity activity;
	private final SetFriendRightRequest.VERIFYTYPE verifyType;
	private final boolean flagOne, flagTwo, flagThree;

	FriendRightUpdateListener(SettingAddFriendRightActivity settingAddFriendRightActivity, SetFriendRightRequest.VERIFYTYPE id, boolean one, boolean two, boolean three) {
		activity = settingAddFriendRightActivity;
		verifyType = id;
		flagOne = one;
		flagTwo = two;
		flagThree = three;
	}

	@Override
	public void onLeftButtonClick() {
		LogicManager.getUserManager().updateFriendRight(verifyType, flagOne, flagTwo, flagThree, activity.handler);
		activity.showProgressDialog("更新权限中，请稍后...");

	}

}
