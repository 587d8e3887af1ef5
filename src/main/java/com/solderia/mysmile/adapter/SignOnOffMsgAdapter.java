/*
 * Feeds a two-level expandable list. Each group is a OneStatusEntity showing a date, and its
 * children are the TwoStatusEntity entries it holds. Groups are drawn green when they are flagged
 * first in the day and gray otherwise. Children are drawn green with a "new" background when
 * highlighted and gray with an "old" one otherwise. Children cannot be selected; instead each
 * child view gets a context-menu listener bound to its group and child position.
 */
package com.solderia.mysmile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.mysmile.model.OneStatusEntity;
import com.solderia.mysmile.model.TwoStatusEntity;
import com.solderia.smile.R;

import java.util.List;

public class SignOnOffMsgAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater = null;

	/**
	 * Held by reference. The adapter reads group and child data from it on every call.
	 */
	private List<OneStatusEntity> statuses;
	private Context context;
	public SignOnOffMsgAdapter(Context context,
			List<OneStatusEntity> statuses) {
		this.statuses = statuses;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	private final class ChildViewHolder {
		public TextView name;
		public TextView time;
		public TextView bar;
		ImageView circle;
	}

	private final class GroupViewHolder {
		TextView name;
		TextView bar;
		ImageView circle;
	}

	/**
	 * Assumes the group's entries are non-null. getChildrenCount reports 0 for null entries, so
	 * the list never asks for children of such a group.
	 */
	private TwoStatusEntity getChildEntity(int groupPosition, int childPosition) {

		return statuses.get(groupPosition).getEntries().get(childPosition);
	}

	@Override
	public int getGroupCount() {
		return statuses.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (statuses.get(groupPosition).getEntries() == null)
			return 0;
		return statuses.get(groupPosition).getEntries().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return statuses.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return getChildEntity(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Only the child position is returned, so ids repeat across groups. hasStableIds returning
	 * false tells the list not to rely on them.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupViewHolder holder;
		// Views are looked up once when the row is inflated and cached in the tag. Recycled rows
		// skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.one_status_item, null);
			holder = new GroupViewHolder();
			holder.name = (TextView) convertView
					.findViewById(R.id.one_status_name);
			holder.bar = (TextView) convertView.findViewById(R.id.group_tiao);
			holder.circle = (ImageView) convertView
					.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		holder.name.setText(statuses.get(groupPosition).getDate());
		// Both branches set every styled property, so a recycled group view never keeps the colors
		// of its previous group.
		if (statuses.get(groupPosition).isFirstInDay()) {
			holder.bar.setBackgroundColor(context.getResources().getColor(
					R.color.signgreen));
			holder.circle.setBackgroundResource(R.drawable.signonoff_bigcircle);
			holder.name.setTextColor(context.getResources().getColor(R.color.signgreen)) ;
		} else {
			holder.bar.setBackgroundColor(context.getResources().getColor(
					R.color.signgray));
			holder.circle
					.setBackgroundResource(R.drawable.signonoff_smallcircle_gray);
			holder.name.setTextColor(context.getResources().getColor(R.color.signgray)) ;
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder = null;
		TwoStatusEntity child = getChildEntity(groupPosition, childPosition);

		// A recycled view already carries its holder. A new one is filled here and tagged further
		// down, after binding.
		if (convertView != null) {
			holder = (ChildViewHolder) convertView.getTag();
		} else {
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.two_status_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.two_status_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.two_complete_time);
			holder.bar = (TextView) convertView.findViewById(R.id.tiao);
			holder.circle = (ImageView) convertView
					.findViewById(R.id.imageView1);
		}

		holder.name.setText(child.getText());
		holder.time.setText(child.getSubtitle());
		if (child.isHighlighted()) {
			holder.bar.setBackgroundColor(context.getResources().getColor(
					R.color.signgreen));
			holder.circle
					.setBackgroundResource(R.drawable.signonoff_smallcircle);
			holder.name.setBackgroundResource(R.drawable.signonoff_msg_new);
		} else {
			holder.bar.setBackgroundColor(context.getResources().getColor(
					R.color.signgray));
			holder.circle
					.setBackgroundResource(R.drawable.signonoff_smallcircle_gray);
			holder.name.setBackgroundResource(R.drawable.signonoff_msg_old);
		}
		// A new listener is made on each bind so the context menu acts on this child's current
		// group and child positions.
		convertView.setOnCreateContextMenuListener(new SignOnOffMenuListener(this, groupPosition, childPosition));
		// The tag is set on every call. For a new view this is the first time; for a recycled view
		// it stores the same holder again.
		convertView.setTag(holder);
		return convertView;
	}



	/**
	 * Returning false means children are not selectable. Interaction on them comes from the
	 * context-menu listener set in getChildView.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
