/*
 * Dialog confirmation that saves the homework as a draft. It stamps milli_time, logs the homework
 * as JSON, releases the activity's resources, shows a progress dialog that cannot be cancelled,
 * and starts SaveHomeworkUploadThread.
 */
package com.telvira.edu;

import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;

/**
 * 保存作业点击监听器
 */
final class SaveHomeworkClickListener implements DialogInterface.OnClickListener {

    final NewHomeworkActivity activity;

    SaveHomeworkClickListener(NewHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.homework.milli_time = System.currentTimeMillis();

        Gson gson = new Gson();
        String json = gson.toJson(activity.homework);
        Log.i("TAG", "作业Json：" + json);

        NewHomeworkActivity.releaseResources(activity);
        activity.showUncancelableProgressDialog("正在保存...");

        new SaveHomeworkUploadThread(this).start();
    }
}
