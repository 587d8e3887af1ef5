/*
 * On a tap on a homework row, opens DetailHomeworkActivity with the homework as the "homework"
 * extra and request code 1, the same request code that the edit path uses.
 */
package com.telvira.edu;

import android.content.Intent;
import android.view.View;

import com.telvira.edu.bean.Homework2;

//点击预览作业的回调
final class HomeworkOpenClickListener implements View.OnClickListener {
	
	private final Homework2 homework;
	final MakeHomeworkActivity.HomeworkListAdapter adapter;

	HomeworkOpenClickListener(MakeHomeworkActivity.HomeworkListAdapter adapter, Homework2 homework) {
		this.adapter = adapter;
		this.homework = homework;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, DetailHomeworkActivity.class);
		intent.putExtra("homework", homework);
		adapter.activity.startActivityForResult(intent, 1);
	}
}
