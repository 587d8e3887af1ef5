/*
 * Click handler for the gallery choice of the picture dialog. It dismisses the dialog and starts
 * an image picker over external media under request code 1.
 */
package com.solderia.smile;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class GalleryOptionClickListener implements android.view.View.OnClickListener {
	final SingleChatActivity chatActivity;
	GalleryOptionClickListener(SingleChatActivity chatActivity){
		this.chatActivity = chatActivity;
	}

	public final void onClick(View v) {
		chatActivity.pictureDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Starting the picker throws when no app handles the pick intent; the exception becomes a
        // toast instead of a crash.
        try {
            chatActivity.startActivityForResult(intent, 1);
        } catch (Exception e) {
        	com.solderia.utils.Util.toast(chatActivity, "你的手机不支持选择本地图片");
        }
		
	}

}
