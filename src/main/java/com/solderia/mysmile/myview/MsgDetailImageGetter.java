/*
 * Supplies placeholder images while Html parses the message-detail text. Each image source gets a
 * LevelListDrawable holding a gray picture icon at level 0, sized to that icon's intrinsic size.
 * The source and the drawable are then handed to the activity's ImageLoadTask to be loaded in the
 * background.
 */
package com.solderia.mysmile.myview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;

import com.solderia.smile.R;

final class MsgDetailImageGetter implements Html.ImageGetter {
    final WoweEducationMsgDetailActivity activity;

    MsgDetailImageGetter(WoweEducationMsgDetailActivity educationmsgdetailactivity)
    {
        activity = educationmsgdetailactivity;
    }

    @Override
    public final Drawable getDrawable(String html) {
        // 先返回占位图，图片由异步任务加载
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = activity.getResources().getDrawable(R.drawable.filetype_pic_gray);
        d.addLevel(0, 0, empty);
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
        // The drawable returned to Html is the same object passed to the task.
        activity.new ImageLoadTask().execute(new Object[] { html, d });

        return d;
    }
}
