/*
 * Keeps the homework's selected classes as one comma-joined string of class codes: a code is
 * appended when its checkbox is checked and removed when it is unchecked, and null means no class
 * is selected.
 */
package com.telvira.edu;

import android.util.Log;
import android.widget.CompoundButton;

//选择班级时的回调
final class ClassCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	private final int position; //班级的位置（索引）
	final EditHomeworkActivity.ClassListAdapter adapter;
	
	ClassCheckedListener(EditHomeworkActivity.ClassListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The first code is stored bare, so the string never starts with a comma.
			if (adapter.activity.homework.classes == null) {
				adapter.activity.homework.classes = adapter.activity.schoolClasses.get(position).classCode;
			} else {
				adapter.activity.homework.classes = adapter.activity.homework.classes + "," + adapter.activity.schoolClasses.get(position).classCode;
			}
		} else {
			if (adapter.activity.homework.classes != null) {
				// With a comma present, the string is rebuilt without any entry equal to the
				// unchecked code; e.g. "A,B,C" minus "B" gives "A,C", and if nothing survives the
				// result is null.
				if(adapter.activity.homework.classes.indexOf(",") != -1){
					// 从已选班级中去掉取消的班级
					String removed = adapter.activity.schoolClasses.get(position).classCode;
					StringBuilder remaining = new StringBuilder();
					for (String code : adapter.activity.homework.classes.split(",")) {
						if (!code.equals(removed)) {
							if (remaining.length() > 0) {
								remaining.append(",");
							}
							remaining.append(code);
						}
					}
					adapter.activity.homework.classes = remaining.length() > 0 ? remaining.toString() : null;
				}else{
					adapter.activity.homework.classes = null; // 取消只选了一个班级的情况
				}
			}
		}
		Log.i("TAG", "选择之后班级信息："+adapter.activity.homework.classes);
	}
}
