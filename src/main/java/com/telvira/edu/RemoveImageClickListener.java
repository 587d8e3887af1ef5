package com.telvira.edu;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telvira.edu.bean.HomeworkImage;

/**
 * 移除图片监听器
 */
final class RemoveImageClickListener implements View.OnClickListener {

    private final FrameLayout layout;
    private final HomeworkImage image;
    final NewHomeworkActivity activity;

    RemoveImageClickListener(NewHomeworkActivity activity, FrameLayout layout, HomeworkImage image) {

        this.activity = activity;
        this.layout = layout;
        this.image = image;
    }

    @Override
    public void onClick(View v) {

        // The frame is only hidden, not detached; its image is dropped and imageCount falls by one
        // to match.
        layout.setVisibility(View.GONE);
        Toast.makeText(activity, "图片移除成功", Toast.LENGTH_LONG).show();

        activity.homework.images.remove(image);
        activity.imageCount--;

        Log.i("TAG", "2当前图片数量：" + activity.imageCount);
    }
}
