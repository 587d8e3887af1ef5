/*
 * Turns a spinner choice in SendPcCommondActivity into a confirmation step: any position except 0
 * opens a dialog whose confirm button sends that command, while position 0 only shows a toast
 * asking the user to pick a handling method.
 */
package com.solderia.smile;

import android.view.View;
import android.widget.AdapterView;

import com.solderia.utils.Util;

final class CommandSpinnerListener implements AdapterView.OnItemSelectedListener {
	final SendPcCommondActivity activity;

	CommandSpinnerListener(SendPcCommondActivity act) {
		activity = act;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position != 0) {
			activity.showConfirmDialog("请注意", "确定向绑定电脑发送此命令吗?", "确定", "取消", new CommandConfirmListener(this, position), new CommandCancelListener(this));

		} else {
			Util.showToast(activity, "请选择处理方式");
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
