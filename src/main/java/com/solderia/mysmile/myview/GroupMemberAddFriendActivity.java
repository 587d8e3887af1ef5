/*
 * Shows the members of one group so that each can be added as a friend. onCreate looks up the
 * group by the id in the "group_id" extra and closes with a toast if the group cannot be found. It
 * then loads member details from the local contact store. If all of them are present it builds the
 * list at once; otherwise it shows a progress dialog and asks the contact manager to fetch them,
 * with the results going to handler. The inner adapter reads the activity's members list directly,
 * and each row gets an add button bound to that row's member.
 */
package com.solderia.mysmile.myview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.solderia.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群成员
 * 
 */
public class GroupMemberAddFriendActivity extends
		BaseActionbarActivity {
	/**
	 * Same key that onCreate reads with getIntent().getLongExtra, so callers should put the group
	 * id under this name.
	 */
	public static final String GROUP_ID = "group_id";
	Data.GroupCombine group;
	/**
	 * Read live by the adapter's getCount and getView, so replacing this list before notifying the
	 * adapter changes what is shown.
	 */
	List<Data.VerboseFriendCombine> members = new ArrayList<>();
	private ListView listView;
	int position = 0;
	/**
	 * Receives the result of the fetch that onCreate starts when the locally known members are
	 * incomplete.
	 */
	Handler handler = new AddFriendHandler(this);
	FriendSelectAdapter adapter;
	private ArrayList<Long> memberIds = new ArrayList<Long>();




	/**
	 * Sets the layout here instead of in onCreate, so the list view exists only after members are
	 * ready; memberIds is rebuilt from members each time.
	 */
	final void showMembers() {
		setContentView(R.layout.groupmemberlist);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new FriendSelectAdapter(this);
		listView.setAdapter(adapter);
		memberIds.clear();
		for (Data.VerboseFriendCombine c : members) {
			memberIds.add(c.getFriendSystemId());
		}

		if (memberIds != null && memberIds.size() > 0) {
			System.out.println("123123123===>" + handler);
		}
	};

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		View localView = this.actionBar.getCustomView();
		((ImageView) localView.findViewById(R.id.logo_area)).setVisibility(View.GONE);
		((TextView) localView.findViewById(R.id.title_area)).setText("群成员");


		System.out.println("kkkk===>" + getIntent().getLongExtra("group_id", 0));
		// A missing extra falls back to id 0, which is then looked up like any other id.
		this.group = LogicManager.getGroupManager().loadGroupCombine(
				getIntent().getLongExtra("group_id", 0));
		if (group == null) {
			Util.showToast(this,
					"群列表获取失败,请重试");
			finish();
			return;
		}

		this.members=LogicManager.getContactManager().loadVerboseFriendCombines(group.getMemberSystemIdList());
		System.out.println("mCombines===>" + members.size());
		// Compares the count of locally found member records with the group's member id count; for
		// example, 5 ids but only 3 cached records makes the counts differ, so a network fetch
		// runs.
		if (this.members.size() == this.group.getMemberSystemIdCount())
		{
			System.out.println("相等");
			showMembers();
		}
		else
		{
			System.out.println("不等等");
			showProgressDialog("获取群成员信息中，请稍后");
			LogicManager.getContactManager().getVerboseFriendInfo(
					this.group.getMemberSystemIdList(), handler);

		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Backs the member list: one row per entry in the activity's members list, with the position
	 * used as the item id.
	 */
	final class FriendSelectAdapter extends BaseAdapter {
		public Map<Long, Boolean> checkedMap = new HashMap();
		public Map<Long, Boolean> onlineStatusMap = new HashMap<Long, Boolean>();
		final GroupMemberAddFriendActivity owner = GroupMemberAddFriendActivity.this;
		Context context;

		public FriendSelectAdapter(Context paramContext) {
			this.context = paramContext;
		}

		public final int getCount() {
			return members.size();
		}

		public final Object getItem(int paramInt) {
			return  members.get(paramInt);
		}

		public final long getItemId(int paramInt) {
			return paramInt;
		}

		public final View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			ViewHolder vh;
			// The trimmed real name is shown as the row's nickname.
			final String first = members.get(paramInt).getRealName()
					.trim();
			final int j = paramInt;
			final ViewHolder v;
			// On the first bind of a row the layout is inflated and its views are cached in a
			// ViewHolder on the tag; later binds reuse that holder.
			if (paramView == null) {
				v = new ViewHolder();
				LayoutInflater inflater = LayoutInflater
						.from(this.context);
				paramView = inflater.inflate(R.layout.addfriends_item,
						null);
				v.catalog = ((TextView) paramView
						.findViewById(R.id.contactitem_catalog));
				v.avatar = ((ImageView) paramView
						.findViewById(R.id.contactitem_avatar_iv));
				v.nick = ((TextView) paramView
						.findViewById(R.id.contactitem_nick));
				v.addButton = (TextView) paramView.findViewById(R.id.add_user);
				paramView.setTag(v);
				vh = v;
			} else {
				vh = (ViewHolder) paramView.getTag();
			}

			vh.catalog.setVisibility(View.GONE);
			final Data.VerboseFriendCombine combine = members.get(j);
			// A new listener is set on every bind because recycled rows move between members, so
			// the button must point at the member now shown.
			vh.addButton.setOnClickListener(new GroupMemberAddFriendClickListener(
					this, combine));

			String logoname = members.get(j)
					.getIconName();
			// Only names that start with "http" are loaded as remote images; anything else,
			// including null, shows a fixed drawable URI.
			if (logoname != null && logoname.startsWith("http")) {
				imageLoader.displayImage(logoname, vh.avatar);
			} else {
				imageLoader.displayImage("drawable://2130837624", vh.avatar);
			}


			vh.nick.setText(first);
			return paramView;
		}

		final class ViewHolder {
			TextView catalog;
			ImageView avatar;
			TextView nick;
			TextView addButton;
		}
	}
}
