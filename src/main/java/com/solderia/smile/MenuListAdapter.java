/*
 * Backs a menu list of GroupBean entries, with one row per group showing its name. Row views are
 * recycled through a ListItemsView holder kept in the view tag. Each row click goes to a
 * MenuItemClickListener that gets this adapter, the row position and its bean. A selection flag
 * array sized at construction is reset by setSelectedItem so that exactly one entry is true.
 */
package com.solderia.smile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 菜单的适配器
 */
public class MenuListAdapter extends BaseAdapter {

	private List<GroupBean> groups;

	private LayoutInflater inflater;

	/**
	 * One flag per group, sized once from the list in the constructor; later changes to the list
	 * do not resize it.
	 */
	boolean[] selected;
	Activity activity;
	/**
	 * Snapshot of the group count at construction; setSelectedItem clears flags only up to this
	 * value.
	 */
	int count;

	public MenuListAdapter(Activity activity, List<GroupBean> groups) {
		this.activity = activity;
		this.groups = groups;
		this.inflater = LayoutInflater.from(activity);
		this.count = groups.size();
		this.selected = new boolean[count];
	}

	// 只选中指定位置的菜单项
	static void setSelectedItem(MenuListAdapter adapter, int position) {
		for (int i = 0; i < adapter.count; i++) {
			adapter.selected[i] = false;
		}
		adapter.selected[position] = true;
	}
	
	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parentt) {

		ListItemsView listItemsView;

		// A layout is inflated only when no recycled view is passed in; a recycled view reuses the
		// holder stored in its tag.
		if (view == null) {
			listItemsView = new ListItemsView();
			view = inflater.inflate(R.layout.menu_list_item, null);

			listItemsView.menuText = (TextView) view
					.findViewById(R.id.menuText);
			view.setTag(listItemsView);
		} else {
			listItemsView = (ListItemsView) view.getTag();
		}

		listItemsView.menuText.setText(groups.get(position).getName());

		GroupBean bean = groups.get(position);
		// A new listener is set on each bind because a recycled view may now show a different
		// position and bean.
		view.setOnClickListener(new MenuItemClickListener(this,position,bean));

		return view;
	}

	public final class ListItemsView {
		public TextView menuText;// 显示项目的名称
	}
}
