/*
 * Handles a tap on one group menu row. It marks the row's position as selected and broadcasts the
 * row's GroupBean as JSON under the SET_DEFAULT_SIG action. It then invalidates the adapter so the
 * rows redraw with the new selection, and posts a follow-up task.
 */
package com.solderia.smile;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;

final class MenuItemClickListener implements View.OnClickListener{

	final MenuListAdapter adapter;

	private final GroupBean bean;

	private final int position;
	MenuItemClickListener(MenuListAdapter adapter,final int position,final GroupBean bean){
		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public final void onClick(final View v) {
		//设置选中的群
		MenuListAdapter.setSelectedItem(adapter,position);
		//转字符串发，要显示在界面上
		String json = new Gson().toJson(bean);
		Intent intent = new Intent();
		intent.setAction("SET_DEFAULT_SIG");
		intent.putExtra("groupbean",json);
		adapter.activity.sendBroadcast(intent);
		//更新状态
		adapter.notifyDataSetInvalidated();
		new Handler().post(new MenuClickPostRunnable(this));
	}
};
