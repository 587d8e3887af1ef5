/*
 * Handles replies for the personal info screen: profile update results and the two steps of
 * changing the avatar. An image upload success (55) sends updateUserIcon with the uploaded web url
 * and opens a progress dialog. An icon update success (4) loads the saved avatar file into the
 * view and refetches the current user's info, as a profile update success (2) does. Each follow-up
 * call passes activity.handler for its reply.
 */
package com.solderia.mysmile.myview;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.solderia.logic.LogicManager;
import com.solderia.logic.managers.uploadmanager.UploadManager;
import com.solderia.smile.util.BitmapUtil;
import com.solderia.utils.Util;

final class PersonalInfoHandler extends Handler {
    final WowePersonalInfoActivity activity;

    PersonalInfoHandler(WowePersonalInfoActivity personalinfoactivity)
    {
        activity = personalinfoactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // The progress dialog is dismissed for every message, unknown codes included, before the
        // switch; case 55 then opens a new one.
        activity.dismissProgressDialog();

        switch (message.what) {
            default:
                break;

            case 101: // 修改资料失败
                Util.showToast(activity, "修改资料失败,请重试");
                break;
            case 2: // 修改资料成功
                // After a successful update, the current account's verbose info is fetched again,
                // with the reply sent to activity.handler.
                LogicManager.getContactManager().getVerboseFriendInfo(
                    LogicManager.getAccountManager().getCurrentAccoutSystemId(), activity.handler);
                break;
            case 3: // 修改资料失败
                // obj carries the server's reason when present; otherwise a generic retry message
                // is shown.
                Util.showToast(activity, message.obj == null ? "修改资料失败,请重试 :"
                    : message.obj.toString());
                break;
            case 4: // 上传头像成功
                // The path joins the external storage root, a fixed app files path and the current
                // account system id, so id 42 gives .../files/user_avatar_42.jpg.
                Bitmap b = BitmapUtil
                    .loadBitmap((new StringBuilder()).append(Environment.getExternalStorageDirectory())
                        .append("/Android/data/com.solderia.smile/files/user_avatar_")
                        .append(LogicManager.getAccountManager().getCurrentAccoutSystemId())
                        .append(".jpg")
                        .toString());
                // A missing or recycled bitmap is reported as a failure even though this code
                // signals success.
                if (b != null && !b.isRecycled()) {
                    Util.showToast(activity, "头像修改成功");
                    activity.avatarImage.setImageBitmap(b);
                    LogicManager.getContactManager().getVerboseFriendInfo(
                        LogicManager.getAccountManager().getCurrentAccoutSystemId(), activity.handler);
                }
                else {
                    Util.showToast(activity, "头像修改失败,请重试");
                }
                break;
            case 5: // 上传头像失败
                Util.showToast(activity, "头像修改失败");
                break;
            case 55:
                // obj must be an UploadInfo; its webUrl becomes the new icon address.
                final UploadManager.UploadInfo uploadInfo = (UploadManager.UploadInfo) message.obj;
                LogicManager.getAccountManager().updateUserIcon(uploadInfo.webUrl, activity.handler);
                // The dialog opens after the request is sent; the next message to this handler
                // closes it at the top of this method.
                activity.showProgressDialog("修改头像中,请稍候...");
                break;
            case 56: // 上传头像失败
                Util.showToast(activity, "图片上传失败");
                break;
        }
    }
}
