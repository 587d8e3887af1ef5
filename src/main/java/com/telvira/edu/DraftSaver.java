package com.telvira.edu;

import android.content.DialogInterface;

import com.telvira.edu.util.AudioPlayer;

//退出编辑时保存草稿
final class DraftSaver implements DialogInterface.OnClickListener {

	final EditHomeworkActivity activity;

	DraftSaver(EditHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.homework.milli_time = System.currentTimeMillis();
		AudioPlayer.stop();
		activity.showUncancelableProgressDialog("正在保存...");
		new DraftSendThread(this).start();
	}
}
