package com.solderia.smile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;

import java.util.ArrayList;
import java.util.List;

/** Chat info of a one-to-one chat: the partner and "+", pin to top, clear record, history. */
public class ChattingPeopleListActivity extends BaseActivity implements View.OnClickListener {

	static final class ChattingPeopleItem {
		long itemId;
		Data.VerboseFriendCombine friend;

		ChattingPeopleItem(long itemId, Data.VerboseFriendCombine friend) {
			this.itemId = itemId;
			this.friend = friend;
		}
	}

	long contactId;
	List<ChattingPeopleItem> items = new ArrayList<ChattingPeopleItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chattingpeoplelist);
		contactId = getIntent().getLongExtra("single_chat_nickname", 0);
		Data.VerboseFriendCombine friend = LogicManager.getFriendLogic().loadVerboseFriendCombine(contactId);
		if (friend != null) {
			items.add(new ChattingPeopleItem(contactId, friend));
		}
		items.add(new ChattingPeopleItem(-1L, null));
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new ArrayAdapter<ChattingPeopleItem>(this, android.R.layout.simple_list_item_1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				ChattingPeopleItem item = getItem(position);
				view.setText(item.itemId == -1L ? "+" : item.friend.getRealName());
				return view;
			}
		});
		listView.setOnItemClickListener(new ChattingPeopleItemClickListener(this));
		CheckBox top = (CheckBox) findViewById(R.id.top_contact);
		top.setChecked(LogicManager.getFriendLogic().isTopRecentContact(contactId));
		top.setOnCheckedChangeListener(new TopContactCheckListener(this));
		findViewById(R.id.clear_record).setOnClickListener(this);
		findViewById(R.id.chat_history).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.clear_record) {
			showConfirmDialog("提示", "确定清空聊天记录?", "确定", "取消", new ClearChatRecordListener(this));
		} else {
			Intent intent = new Intent(this, ChatMsgHistoryActivity.class);
			intent.putExtra("group_history", false);
			intent.putExtra("single_chat_nickname", contactId);
			startActivity(intent);
		}
	}
}
