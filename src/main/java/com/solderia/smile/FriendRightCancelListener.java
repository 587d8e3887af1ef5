/*
 * Right-button callback of the friend-permission dialog; clicking it runs no code here.
 */
package com.solderia.smile;

final class FriendRightCancelListener implements BaseActivity.RightButtonclickListener{
	final SettingAddFriendRightActivity activity;

	FriendRightCancelListener(SettingAddFriendRightActivity act) {
		activity = act;
	}

	@Override
	public void onRightButtonClick() {
	}

}
