package com.solderia.mysmile.myview;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.solderia.utils.Util;

/**
 * Avatar popup "local picture": picks an image from the gallery.
 */
final class SelectLocalClickListener implements View.OnClickListener {
    final WowePersonalInfoActivity activity;

    SelectLocalClickListener(WowePersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.avatarPopup.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            activity.startActivityForResult(intent, WowePersonalInfoActivity.SELECT_LOCAL);
        } catch (Exception ex) {
            Util.showToast(activity, "你的手机不支持选择本地图片");
        }
    }
}
