package com.solderia.smile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.smile.ui.view.WiperSwitch;
import com.solderia.utils.Util;

/**
 * Group info from the group chat menu: members, name (server), remark (local), speaker or
 * earpiece for voice messages, clear the chat, quit the group.
 */
public class GroupInfoActivity extends BaseActivity implements View.OnClickListener {

	static final String SPEAKER_KEY = "speaker_mode";

	long groupId;
	Data.GroupCombine group;
	Handler handler = new GroupInfoHandler(this);
	private SharedPreferences preferences;
	private TextView nameView, remarkView, memberCountView;

	static void setSpeakerMode(GroupInfoActivity activity, boolean speaker) {
		activity.preferences.edit().putBoolean(SPEAKER_KEY, speaker).commit();
		AudioManager audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		audioManager.setMode(speaker ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_CALL);
		audioManager.setSpeakerphoneOn(speaker);
	}

	static String remarkKey(long groupId) {
		return "group" + groupId + "_remark";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = actionBar.getCustomView();
		((ImageView) customView.findViewById(R.id.logo_area)).setVisibility(View.GONE);
		((TextView) customView.findViewById(R.id.title_area)).setText("群信息");
		groupId = getIntent().getLongExtra("single_chat_nickname", 0);
		group = LogicManager.getGroupLogic().loadGroupCombine(groupId);
		if (group == null) {
			Util.showToast(this, "获取群信息失败");
			finish();
			return;
		}
		preferences = getSharedPreferences(getResources().getString(R.string.shardpreference_speaker_sound), Context.MODE_PRIVATE);
		setContentView(R.layout.groupinfo);
		nameView = (TextView) findViewById(R.id.group_name_text);
		remarkView = (TextView) findViewById(R.id.group_remark_text);
		memberCountView = (TextView) findViewById(R.id.group_member_count);
		findViewById(R.id.group_members_layout).setOnClickListener(this);
		findViewById(R.id.group_name_layout).setOnClickListener(this);
		findViewById(R.id.group_remark_layout).setOnClickListener(this);
		findViewById(R.id.clear_btn).setOnClickListener(this);
		findViewById(R.id.quit_btn).setOnClickListener(this);
		WiperSwitch speakerSwitch = (WiperSwitch) findViewById(R.id.speaker_switch);
		speakerSwitch.setChecked(preferences.getBoolean(SPEAKER_KEY, true));
		speakerSwitch.setOnChangedListener(new GroupInfoSwitchListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (group != null) {
			group = LogicManager.getGroupLogic().loadGroupCombine(groupId);
			nameView.setText(group.getGroupName());
			remarkView.setText(preferences.getString(remarkKey(groupId), ""));
			memberCountView.setText(group.getMemberSystemIdCount() + "人");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.group_members_layout: {
			Intent intent = new Intent(this, GroupMemberListActivity.class);
			intent.putExtra(GroupMemberListActivity.GROUP_ID, groupId);
			startActivity(intent);
			break;
		}
		case R.id.group_name_layout:
			showEditDialog("修改群名称", group.getGroupName(), true);
			break;
		case R.id.group_remark_layout:
			showEditDialog("修改群备注", preferences.getString(remarkKey(groupId), ""), false);
			break;
		case R.id.clear_btn:
			showConfirmDialog("清空聊天记录", "确定清空该群的聊天记录吗?", "确定", "取消", new GroupInfoClearListener(this));
			break;
		case R.id.quit_btn:
			showConfirmDialog("退出群", "确定退出该群吗?", "确定", "取消", new BaseActivity.LeftButtonclickListener() {
				@Override
				public void onLeftButtonClick() {
					quitGroup();
				}
			});
			break;
		}
	}

	void quitGroup() {
		showProgressDialog("退群中,请稍候...");
		String notify = LogicManager.getAccountLogic().getCurrentUserInfo().getRealName() + " 退出了群" + group.getGroupName();
		LogicManager.getGroupLogic().quitGroup(groupId, notify, handler);
	}

	void saveName(String text, boolean rename) {
		if (rename) {
			if (text.equals("")) {
				Util.showToast(this, "请输入群名称");
				return;
			}
			LogicManager.getGroupLogic().renameGroup(groupId, text, handler);
		} else {
			preferences.edit().putString(remarkKey(groupId), text).commit();
			remarkView.setText(text);
			sendBroadcast(new Intent("com.solderia.smile.notify.refreshrelation.broadcast"));
		}
	}

	private void showEditDialog(String title, String value, final boolean rename) {
		final EditText input = new EditText(this);
		input.setText(value);
		new AlertDialog.Builder(this).setTitle(title).setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						saveName(input.getText().toString().trim(), rename);
					}
				}).setNegativeButton("取消", null).show();
	}
}
