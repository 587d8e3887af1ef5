/*
 * Acts on the long-press menu choice: index 0 opens EditHomeworkActivity for a result, passing the
 * homework and type 1, while index 1 shows a progress dialog and sends an asynchronous GET that
 * deletes the homework by id, with DeleteHomeworkCallback reporting the outcome.
 */
package com.telvira.edu;

import android.content.Intent;

import com.telvira.edu.bean.Homework2;
import com.telvira.edu.util.Constant;
import com.telvira.edu.util.inter.OnClickDialogItemListener;
import com.ning.http.client.AsyncHttpClient;

//长按作业项弹出列表的回调，删除作业或者编辑作业
final class HomeworkMenuListener implements OnClickDialogItemListener {
	
	final HomeworkLongClickListener listener;
	private final Homework2 homework;
	/**
	 * A single static AsyncHttpClient is shared by every menu listener, so no client is created
	 * per delete.
	 */
	private static final AsyncHttpClient CLIENT = new AsyncHttpClient();
	
	HomeworkMenuListener(HomeworkLongClickListener listener, Homework2 homework) {
		this.listener = listener;
		this.homework = homework;
	}

	@Override
	public void onItemClick(int which) {
		if (which == 0) {
			// 编辑作业
			Intent intent = new Intent();
			intent.setClass(listener.adapter.activity, EditHomeworkActivity.class);
			intent.putExtra("homework", homework);
			intent.putExtra("type", 1);
			listener.adapter.activity.startActivityForResult(intent, 1);
		} else if (which == 1) {
			// 删除作业
			String url = Constant.DELETE_HOMEWORK_BY_ID + "?id=" + homework.id;
			// 请求网络
			try {
				listener.adapter.activity.showProgressDialog("正在删除");
				CLIENT.prepareGet(url).execute(new DeleteHomeworkCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
