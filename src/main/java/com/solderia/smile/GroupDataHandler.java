/*
 * Handler for the group data screen: codes 100 and 101 both run onImageUploaded and then
 * refreshList in that order; every code is printed, and any other code is ignored.
 */
package com.solderia.smile;

import android.os.Handler;
import android.os.Message;

final class GroupDataHandler extends Handler {
	final GroupDataActivity activity;

	GroupDataHandler(GroupDataActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		System.out.println("msg.what==123456=>" + message.what);
		switch (message.what) {
		default:
			return;
		case 100:
			activity.onImageUploaded();

			activity.refreshList();
			break;
		case 101:
			activity.onImageUploaded();

			activity.refreshList();
			break;
		}
	}
}
