/*
 * Downloads a saved audio recording off the UI thread, stores the local path returned by
 * DownloadUtil.download on the activity, then posts message 10 to the activity's handler.
 */
package com.telvira.edu;

import android.util.Log;

import com.telvira.edu.net.download.DownloadUtil;

//下载已保存语音的线程
final class AudioDownloadThread extends Thread {
	
	private final String audioUrl;
	final EditHomeworkActivity activity;
	
	AudioDownloadThread(EditHomeworkActivity activity, String url) {
		this.activity = activity;
		this.audioUrl = url;
	}

	@Override
	public void run() {
		activity.audioFilePath = DownloadUtil.download(audioUrl);
		Log.i("TAG", "下载的音频文件保存的路径："+activity.audioFilePath);
		// The path field is written before the message is sent, so the handler can read it.
		activity.handler.sendEmptyMessage(10);
	}
}
