package com.telvira.edu;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

//作业界面的列表适配器，行取自界面中的一个列表
abstract class ActivityListAdapter<A extends Activity> extends BaseAdapter {

	final A activity;

	ActivityListAdapter(A activity) {
		this.activity = activity;
	}

	abstract List<?> items();

	@Override
	public int getCount() {
		return items().size();
	}

	@Override
	public Object getItem(int position) {
		return items().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
