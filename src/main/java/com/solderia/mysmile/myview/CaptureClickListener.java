package com.solderia.mysmile.myview;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.solderia.utils.Util;

import java.io.File;

/**
 * Avatar popup "take a photo": the camera writes /heme/capture/capture.jpg on external storage.
 */
final class CaptureClickListener implements View.OnClickListener {
    final WowePersonalInfoActivity activity;

    CaptureClickListener(WowePersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.avatarPopup.dismiss();
        File dir = new File(Environment.getExternalStorageDirectory() + "/heme/capture");
        dir.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "capture.jpg")));
        try {
            activity.startActivityForResult(intent, WowePersonalInfoActivity.CAPTURE);
        } catch (Exception ex) {
            Util.showToast(activity, "你的手机不支持拍照");
        }
    }
}
