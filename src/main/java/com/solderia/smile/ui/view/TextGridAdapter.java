package com.solderia.smile.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Grid of the quick-reply phrase names.
 */
public class TextGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> keys;

	public TextGridAdapter(Context context, List<String> keys) {
		this.context = context;
		this.keys = keys;
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(keys.get(position));
		return view;
	}
}
