/*
 * On a long press of a homework row, picks a two-item menu from the homework's status and shows it
 * in a ListDialog titled with the homework name; HomeworkMenuListener receives the chosen index.
 */
package com.telvira.edu;

import android.view.View;

import com.telvira.edu.bean.Homework2;
import com.telvira.edu.util.ListDialog;

//长按作业项，弹出列表的回调
final class HomeworkLongClickListener implements View.OnLongClickListener {
	
	final MakeHomeworkActivity.HomeworkListAdapter adapter;
	private final Homework2 homework;
	String[] menuItems;
	
	HomeworkLongClickListener(MakeHomeworkActivity.HomeworkListAdapter adapter, Homework2 homework) {
		this.adapter = adapter;
		this.homework = homework;
		menuItems = null;
	}

	@Override
	public boolean onLongClick(View v) {
		// Status "1" offers forward and delete, and "0" offers edit and delete, so index 1 means
		// delete in both menus.
		if ("1".equals(homework.status)) {
			// 直接转发
			menuItems = new String[] { "转发该作业", "删除该作业" };
		} else if ("0".equals(homework.status)) {
			// 草稿
			menuItems = new String[] { "编辑该作业", "删除该作业" };
		}
		ListDialog dialog = new ListDialog(new HomeworkMenuListener(HomeworkLongClickListener.this, homework));
		dialog.show(adapter.activity, homework.name, menuItems);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
