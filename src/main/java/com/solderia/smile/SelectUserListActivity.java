package com.solderia.smile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks friends (multi-select for a new group or a voice test), a business card (showcard), or a
 * friend to chat with; the group tab leads to a group's members.
 */
public class SelectUserListActivity extends BaseActivity {

	static final int REQUEST_CREATE_GROUP = 1;

	boolean isMultiSelect, isSelectCard, isGroupChat;
	private boolean chooseUserToCreateGroup, addVoiceTest, tempGroup;
	private long addTmpGroupUserId;
	long cardTargetId;
	List<Data.VerboseFriendCombine> friends = new ArrayList<Data.VerboseFriendCombine>();
	List<Long> friendIds = new ArrayList<Long>();
	List<Long> selectedIds = new ArrayList<Long>();
	List<Data.GroupCombine> groupCombines = new ArrayList<Data.GroupCombine>();
	Handler handler = new SelectUserMessageHandler(this);
	final SelectionState selection = new SelectionState(this);
	FriendAdapter friendAdapter;
	private GroupAdapter groupAdapter;
	ListView friendListView, groupListView;
	View emptyView;

	static final class SelectionState {
		final Map<Long, Boolean> selectionById = new HashMap<Long, Boolean>();
		final Map<String, Boolean> selectionByName = new HashMap<String, Boolean>();
		final SelectUserListActivity activity;

		SelectionState(SelectUserListActivity activity) {
			this.activity = activity;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		isMultiSelect = intent.getBooleanExtra("showcheckbox", false);
		isSelectCard = intent.getBooleanExtra("showcard", false);
		isGroupChat = intent.getBooleanExtra("cardsendtogroup", false);
		cardTargetId = intent.getLongExtra("card_to_id", 0);
		addVoiceTest = intent.getBooleanExtra("add_voice_test", false);
		chooseUserToCreateGroup = intent.getBooleanExtra("choose_user_to_creategroup", false);
		addTmpGroupUserId = intent.getLongExtra("add_tmp_group_user_id", 0);
		tempGroup = intent.getBooleanExtra("is_temp_group", false);

		View customView = actionBar.getCustomView();
		((ImageView) customView.findViewById(R.id.logo_area)).setVisibility(View.GONE);
		((TextView) customView.findViewById(R.id.title_area)).setText(isSelectCard ? "选择名片" : "选择联系人");

		setContentView(R.layout.selectuserlist);
		friendListView = (ListView) findViewById(R.id.friend_listview);
		groupListView = (ListView) findViewById(R.id.group_listview);
		emptyView = findViewById(R.id.empty_view);
		friendAdapter = new FriendAdapter(this);
		friendListView.setAdapter(friendAdapter);
		friendListView.setOnItemClickListener(new SelectUserItemClickListener(this));
		friendListView.setOnCreateContextMenuListener(new SelectUserContextMenuListener(this));
		groupAdapter = new GroupAdapter(this);
		groupListView.setAdapter(groupAdapter);
		((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioCheckedChangeListener(this));

		friendIds = LogicManager.getFriendLogic().getFriendIds();
		groupCombines = LogicManager.getGroupLogic().loadMyGroupCombines();
		refreshFriendList();
		refreshGroupList();
		showProgressDialog("联系人加载中,请稍候...");
		LogicManager.getGroupLogic().getMyGroupInfo(handler);
	}

	void refreshFriendList() {
		friends = LogicManager.getFriendLogic().loadVerboseFriendCombines(friendIds);
		friendAdapter.notifyDataSetChanged();
		emptyView.setVisibility(friends.size() == 0 && friendListView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
	}

	void refreshGroupList() {
		groupListView.setOnItemClickListener(new SelectGroupItemClickListener(this, groupCombines));
		groupAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (isMultiSelect) {
			MenuItem ok = menu.add("确定");
			ok.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		List<Long> ids = new ArrayList<Long>(selectedIds);
		if (addTmpGroupUserId != 0 && !ids.contains(addTmpGroupUserId)) {
			ids.add(0, addTmpGroupUserId);
		}
		if (ids.isEmpty()) {
			Util.showToast(this, "请选择联系人");
			return true;
		}
		long[] idArray = new long[ids.size()];
		for (int i = 0; i < idArray.length; i++) {
			idArray[i] = ids.get(i);
		}
		if (chooseUserToCreateGroup) {
			Intent intent = new Intent(this, CreateGroupActivity.class);
			intent.putExtra("receive_id_list", idArray);
			intent.putExtra("is_temp_group", tempGroup);
			startActivityForResult(intent, REQUEST_CREATE_GROUP);
		} else if (addVoiceTest) {
			Intent intent = new Intent(this, TeacherAddVoiceTestActivity.class);
			intent.putExtra("receive_id_list", idArray);
			startActivity(intent);
			finish();
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 3) {
			setResult(3, data);
			finish();
		} else if (resultCode == 445) {
			finish();
		}
	}

	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		if (item.getOrder() == 0 && item.getMenuInfo() instanceof AdapterView.AdapterContextMenuInfo) {
			Data.VerboseFriendCombine friend = friendAdapter.getFriend(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
			List<Long> ids = new ArrayList<Long>();
			ids.add(friend.getFriendSystemId());
			LogicManager.getFriendLogic().delFriend(ids, "", handler);
			friendIds.remove(Long.valueOf(friend.getFriendSystemId()));
			selectedIds.remove(Long.valueOf(friend.getFriendSystemId()));
			refreshFriendList();
		}
		return true;
	}

	final class FriendAdapter extends BaseAdapter {
		final Map<Long, Boolean> checkedMap = selection.selectionById;
		private final Context context;

		FriendAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return friends.size();
		}

		@Override
		public Object getItem(int position) {
			return friends.get(position);
		}

		Data.VerboseFriendCombine getFriend(int position) {
			return friends.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = holder.inflate(context);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Data.VerboseFriendCombine friend = friends.get(position);
			holder.bind(friend, null, isMultiSelect, Boolean.TRUE.equals(checkedMap.get(friend.getFriendSystemId())),
					new CombineCheckedListener(selection, position));
			return convertView;
		}

		final class ViewHolder extends ContactCheckRow {
		}
	}

	final class GroupAdapter extends BaseAdapter {
		private final Context context;

		GroupAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return groupCombines.size();
		}

		@Override
		public Object getItem(int position) {
			return groupCombines.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
				convertView.findViewById(R.id.contactitem_catalog).setVisibility(View.GONE);
				convertView.findViewById(R.id.user_status).setVisibility(View.GONE);
			}
			Data.GroupCombine group = groupCombines.get(position);
			((TextView) convertView.findViewById(R.id.contactitem_nick)).setText(group.getGroupName());
			((ImageView) convertView.findViewById(R.id.contactitem_avatar_iv)).setImageResource(
					group.getGroupType() == 1 ? R.drawable.yongjiu_group : group.getGroupType() == 2 ? R.drawable.linshi_qun : R.drawable.moren_group);
			return convertView;
		}
	}
}
