/*
 * Adds friends in two ways: by searching for a keyword, or by picking one of the user's own
 * groups. search trims the keyword and sends it to the contact manager as either a phone-number
 * search or a real-name search, with results going to searchHandler. The result list is drawn by
 * ResultAdapter from searchResults. onCreate builds the group list from loadMyGroupCombines,
 * choosing one icon per group type, and wires the search button, the keyword editor action and the
 * group item clicks. A child activity that returns result code 1 closes this screen too.
 */
package com.solderia.mysmile.myview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.mysmile.adapter.MyBaseAdapter;
import com.solderia.smile.R;
import com.solderia.utils.StringUtil;
import com.solderia.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WoweAddFriendActivity extends BaseActionbarActivity implements
		View.OnClickListener {

	/**
	 * Read live by ResultAdapter; whoever handles search results must update this list and notify
	 * the adapter.
	 */
	List<Data.VerboseFriendCombine> searchResults = new ArrayList<>();
	List<Data.VerboseFriendCombine> pendingResults = new ArrayList<>();
	int index = 0;
	EditText keywordInput;
	private ListView groupListView;
	private ListView resultListView;
	ResultAdapter resultAdapter;
	private static final String TAG = "SearchUserActivity";

	/**
	 * Gets the search response; the progress dialog shown in search stays up until something
	 * dismisses it.
	 */
	Handler searchHandler = new WoweAddFriendHandler(this);

	/**
	 * An empty or all-space keyword shows a toast and starts no search. Otherwise
	 * StringUtil.isPhoneNumber picks the lookup, so "13800000000" goes to the phone search and
	 * "Li" to the name search.
	 */
	final void search() {
		String keyword = keywordInput.getText().toString().trim();
		if (keyword.equals(""))
			Util.showToast(this, "请输入搜索关键字");
		else {
			showProgressDialog("搜索中,请稍候...");
			if (StringUtil.isPhoneNumber(keyword))
				LogicManager.getContactManager().searchFriendByPhoneNo(keyword,
						searchHandler);
			else
				LogicManager.getContactManager().searchFriendByRealName(keyword,
						searchHandler);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so result code 1 closes this screen whatever the
		// request code was.
		switch (resultCode) {
		case 1:
			this.finish();
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick(View paramView) {
		// Only the search view is handled; clicks on any other view return at once.
		switch (paramView.getId()) {
		default:
			return;

		case R.id.search:
			search();
			return;

		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View localView = this.actionBar.getCustomView();
		((ImageView) localView.findViewById(R.id.logo_area))
				.setVisibility(View.GONE);
		((TextView) localView.findViewById(R.id.title_area))
				.setText("添加好友");
		setContentView(R.layout.activity_addfriend);

		List<Data.GroupCombine> mygroups = LogicManager.getGroupManager()
				.loadMyGroupCombines();

		// Despite its name, this view shows the user's groups, while groupListView below shows the
		// search results.
		resultListView = (ListView) findViewById(R.id.listviewGroup);
		ArrayList<HashMap<String, Object>> paramBaseAdapter = new ArrayList<HashMap<String, Object>>();
		// The adapter wraps the list before it is filled; items added to that same list below are
		// visible once setAdapter runs.
		MyBaseAdapter adapter = new MyBaseAdapter(this, paramBaseAdapter);
		for (Data.GroupCombine gro : mygroups) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			// Type 1 uses yongjiu_group, types 2 and 3 share linshi_qun, and any other type,
			// including 0, falls back to moren_group.
			if (gro.getGroupType() == 1) {
				item.put("img", R.drawable.yongjiu_group);
			} else if (gro.getGroupType() == 2) {
				item.put("img", R.drawable.linshi_qun);
			} else if (gro.getGroupType() == 3) {
				item.put("img", R.drawable.linshi_qun);
			} else {
				item.put("img", R.drawable.moren_group);
			}
			item.put("title", gro.getGroupName());
			// Empty strings fill the "info" and "subinfo" keys that MyBaseAdapter reads, so group
			// rows show only an icon and a name.
			item.put("info", "");
			item.put("subinfo", "");
			paramBaseAdapter.add(item);
		}
		resultListView.setAdapter(adapter);
		resultListView.setVisibility(View.VISIBLE);
		// Gets the same mygroups list that built the rows, so a clicked position indexes the
		// matching group.
		WoweAddFriendGroupItemClickListener woweGroupListClickListener = new WoweAddFriendGroupItemClickListener(
				this, mygroups);
		resultListView
				.setOnItemClickListener(woweGroupListClickListener);

		groupListView = (ListView) findViewById(R.id.listview);
		keywordInput = (EditText) findViewById(R.id.keyword);
		// Lets the keyboard action start the search as the button does, through
		// WoweAddFriendEditorActionListener.
		keywordInput
				.setOnEditorActionListener(new WoweAddFriendEditorActionListener(
						this));

		resultAdapter = new ResultAdapter(this);
		groupListView.setAdapter(resultAdapter);
		((TextView) findViewById(R.id.search)).setOnClickListener(this);
	}

	protected void onDestroy() {
		// Dismisses any search dialog still showing and ignores failures, so super.onDestroy
		// always runs.
		try {
			dismissProgressDialog();
		} catch (Exception localException) {
		}
		super.onDestroy();
	}

	/**
	 * Backs the search result list: one row per entry in searchResults, with the position used as
	 * the item id.
	 */
	final class ResultAdapter extends BaseAdapter {
		Context context;
		final WoweAddFriendActivity owner = WoweAddFriendActivity.this;

		public ResultAdapter(Context paramContext) {
			this.context = paramContext;
		}

		public final int getCount() {
			return searchResults.size();
		}

		public final Object getItem(int paramInt) {
			return searchResults.get(paramInt);
		}

		public final long getItemId(int paramInt) {
			return paramInt;
		}

		public final View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			ViewHolder holderView;
			if (paramView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(this.context);
				paramView = inflater.inflate(R.layout.addfriends_item,
						null);
				holderView = new ViewHolder();
				paramView.setTag(holderView);
			} else {
				holderView = (ViewHolder) paramView.getTag();
			}
			Data.VerboseFriendCombine friend = (Data.VerboseFriendCombine) getItem(paramInt);
			// The row's views are looked up again on every bind and stored in the holder, so the
			// holder only saves the tag object.
			holderView.avatar = (ImageView) paramView
					.findViewById(R.id.contactitem_avatar_iv);
			paramView.findViewById(R.id.contactitem_catalog).setVisibility(
					View.GONE);
			holderView.nick = (TextView) paramView
					.findViewById(R.id.contactitem_nick);
			if (friend != null)
				holderView.nick.setText(friend.getRealName());
			holderView.addButton = (TextView) paramView
					.findViewById(R.id.add_user);
			// Rebound on each call so a recycled row's add button targets the friend now shown;
			// WoweAddFriendVerifyClickListener receives that friend.
			holderView.addButton
					.setOnClickListener(new WoweAddFriendVerifyClickListener(
							this, friend));
			
			String logoname = friend.getIconName();
			// Remote icons load only for names that start with "http"; other names fall back to a
			// fixed drawable URI.
			if (logoname != null && logoname.startsWith("http")) {
				imageLoader.displayImage(logoname, holderView.avatar);
			} else {
				imageLoader.displayImage("drawable://2130837624", holderView.avatar);
			}

			return paramView;
		}

		final class ViewHolder {
			ImageView avatar;
			TextView nick;
			TextView addButton;
		}
	}
}
