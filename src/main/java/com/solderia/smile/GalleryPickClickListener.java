/*
 * Closes the card popup and asks for an image from the external media store through a pick intent
 * with request code 1; if starting the picker throws, a toast says the phone cannot choose local
 * images.
 */
package com.solderia.smile;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.solderia.utils.Util;

final class GalleryPickClickListener implements View.OnClickListener {
	final GroupChatActivity activity;

	GalleryPickClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.cardPopup.dismiss();

		Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		try {
			activity.startActivityForResult(intent, 1);
		} catch (Exception ex) {
			Util.showToast(activity, "你的手机不支持选择本地图片");
		}
	}
}
