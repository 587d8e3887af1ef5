/*
 * Downloads the detail screen's audioUrl off the UI thread and stores the returned local path in
 * activity.audioPath. Only after that does it post message 0, so the handler finds the path
 * already set.
 */
package com.telvira.edu;

import android.util.Log;

import com.telvira.edu.net.download.DownloadUtil;

/**
 * 录音下载线程
 */
final class AudioDownloadThread2 extends Thread {

    final DetailHomeworkActivity activity;

    AudioDownloadThread2(DetailHomeworkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        activity.audioPath = DownloadUtil.download(activity.audioUrl);
        Log.i("TAG", "下载的音频文件保存的路径：" + activity.audioPath);
        activity.handler.sendEmptyMessage(0);
    }
}
