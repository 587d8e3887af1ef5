package com.solderia.mysmile.myview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.ContactCheckRow;
import com.solderia.smile.CreateGroupActivity;
import com.solderia.smile.R;
import com.solderia.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The members of one group, picked as the user picker does (extras of SelectUserListActivity plus
 * group_id): multi-select, a business card, or a chat.
 */
public class GroupMemberSelectChatActivity extends BaseActionbarActivity {

	Handler handler = new GroupMemberSelectChatHandler(this);
	Data.GroupCombine group;
	GroupMemberSelectChatAdapter memberAdapter;
	boolean isMultiSelect, isSelectCard, isGroupCard;
	private boolean chooseUserToCreateGroup, tempGroup;
	long cardToId;
	List<Data.VerboseFriendCombine> combines = new ArrayList<Data.VerboseFriendCombine>();
	List<Long> selectedIds = new ArrayList<Long>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = actionBar.getCustomView();
		((ImageView) customView.findViewById(R.id.logo_area)).setVisibility(View.GONE);
		((TextView) customView.findViewById(R.id.title_area)).setText("群成员");
		Intent intent = getIntent();
		isMultiSelect = intent.getBooleanExtra("showcheckbox", false);
		isSelectCard = intent.getBooleanExtra("showcard", false);
		isGroupCard = intent.getBooleanExtra("cardsendtogroup", false);
		cardToId = intent.getLongExtra("card_to_id", 0);
		chooseUserToCreateGroup = intent.getBooleanExtra("choose_user_to_creategroup", false);
		tempGroup = intent.getBooleanExtra("is_temp_group", false);
		group = LogicManager.getGroupLogic().loadGroupCombine(intent.getLongExtra("group_id", 0));
		if (group == null) {
			Util.showToast(this, "群列表获取失败,请重试");
			finish();
			return;
		}
		combines = LogicManager.getContactLogic().loadVerboseFriendCombines(group.getMemberSystemIdList());
		if (combines.size() == group.getMemberSystemIdCount()) {
			showMembers();
		} else {
			showProgressDialog("获取群成员信息中，请稍后");
			LogicManager.getContactLogic().getVerboseFriendInfo(group.getMemberSystemIdList(), handler);
		}
	}

	void showMembers() {
		setContentView(R.layout.groupmemberlist);
		ListView listView = (ListView) findViewById(R.id.listview);
		memberAdapter = new GroupMemberSelectChatAdapter(this);
		listView.setAdapter(memberAdapter);
		listView.setOnItemClickListener(new GroupMemberSelectItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (isMultiSelect && chooseUserToCreateGroup) {
			MenuItem ok = menu.add("确定");
			ok.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (selectedIds.isEmpty()) {
			Util.showToast(this, "请选择联系人");
			return true;
		}
		long[] ids = new long[selectedIds.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = selectedIds.get(i);
		}
		Intent intent = new Intent(this, CreateGroupActivity.class);
		intent.putExtra("receive_id_list", ids);
		intent.putExtra("is_temp_group", tempGroup);
		startActivityForResult(intent, 1);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 3 || resultCode == 445) {
			setResult(resultCode, data);
			finish();
		}
	}

	final class GroupMemberSelectChatAdapter extends BaseAdapter {
		final Map<Long, Boolean> checkedIds = new HashMap<Long, Boolean>();
		final Map<String, Boolean> checkedNames = new HashMap<String, Boolean>();
		final GroupMemberSelectChatActivity owner = GroupMemberSelectChatActivity.this;
		final Context context;

		GroupMemberSelectChatAdapter(Context context) {
			this.context = context;
		}

		Data.VerboseFriendCombine getCombine(int position) {
			return combines.get(position);
		}

		@Override
		public int getCount() {
			return combines.size();
		}

		@Override
		public Object getItem(int position) {
			return combines.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupMemberSelectChatViewHolder holder;
			if (convertView == null) {
				holder = new GroupMemberSelectChatViewHolder();
				convertView = holder.inflate(context);
			} else {
				holder = (GroupMemberSelectChatViewHolder) convertView.getTag();
			}
			Data.VerboseFriendCombine combine = combines.get(position);
			holder.bind(combine, new ImageLoadErrorListener(this), isMultiSelect,
					Boolean.TRUE.equals(checkedIds.get(combine.getFriendSystemId())), new GroupMemberCheckedChangeListener(this, position));
			return convertView;
		}

		final class GroupMemberSelectChatViewHolder extends ContactCheckRow {
		}
	}
}
