/*
 * Shows a group's details: its id, host name, type and name. onCreate loads the group using the
 * long key from the intent, and finishes with a toast if no group is found. Otherwise it shows a
 * progress dialog and asks the friend manager for the host's verbose info. GroupDataHandler, built
 * with this activity, receives the reply. showGroupData inflates the layout and fills the views,
 * and refreshList runs it again. The send button opens the group chat for the same key and closes
 * this screen.
 */
package com.solderia.smile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;

import java.util.ArrayList;

public class GroupDataActivity extends BaseActivity implements View.OnClickListener{
	private final static String TAG = "GroupDataActivity";
	TextView groupIntroduceView;
	TextView groupMasterView;
	TextView groupTypeView;
	TextView groupIdView;
	
	Button sendMsgButton;
	/**
	 * Long key read from the "single_chat_nickname" extra, 0 if absent; used to load the group and
	 * passed unchanged to the chat screen.
	 */
	private long singleChatNickname;
	Data.GroupCombine group;
	private Handler friendInfoHandler = new GroupDataHandler(this);

	// Builds the group data screen once the group host's info has been fetched.
	static void showGroupData(GroupDataActivity activity) {
		// The layout is set here rather than in onCreate, so the views exist only after this runs;
		// each call inflates the layout again and rebinds the button listener.
		activity.setContentView(R.layout.groupdata);
		activity.groupTypeView = (TextView)activity.findViewById(R.id.grouptype);
		activity.sendMsgButton = (Button)activity.findViewById(R.id.send_msg_btn);
		activity.sendMsgButton.setOnClickListener(activity);
		activity.groupIdView = (TextView)activity.findViewById(R.id.group_id);
		activity.groupIdView.setText("群号 " + activity.group.getGroupId());
		activity.groupMasterView = (TextView)activity.findViewById(R.id.group_master);
		// The host is read from the friend manager's local store; if it is not there, the host
		// name shows blank.
		Data.VerboseFriendCombine master = LogicManager.getFriendManager()
				.loadVerboseFriendCombine(Long.valueOf(activity.group.getHostSystemId()));
		if(master != null){
			activity.groupMasterView.setText(master.getRealName());
		}else{
			activity.groupMasterView.setText("");
		}
		String groupType = "";
		// Type codes 1 to 4 map to labels; any other code leaves the type text empty.
		switch(activity.group.getGroupType()){
		case 1:
			groupType = "永久群";
			break;
		case 2:
			groupType = "临时群";
			break;
		case 3:
			groupType = "社区群";
			break;
		case 4:
			groupType = "默认群";
			break;
		default:
			break;
		}
		activity.groupTypeView.setText(groupType);
		activity.groupIntroduceView = (TextView)activity.findViewById(R.id.group_introduce);
		// The introduction view shows the group name.
		activity.groupIntroduceView.setText(activity.group.getGroupName());
	}

	// Ends the progress dialog shown while the host info was fetched.
	final void onImageUploaded() {
		this.dismissProgressDialog();
	}

	// Shows the group's data again, with the host info as now loaded.
	final void refreshList() {
		showGroupData(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View logoView = this.actionBar.getCustomView();
		ImageView logoArea = (ImageView)logoView.findViewById(R.id.logo_area);
		logoArea.setVisibility(View.GONE);
		TextView titleArea = (TextView)logoView.findViewById(R.id.title_area);
		titleArea.setText("群资料");
		singleChatNickname = this.getIntent().getLongExtra("single_chat_nickname", 0);
		group = LogicManager.getGroupManager().loadGroupCombine(singleChatNickname);
		// With no group found, no fetch or progress dialog is started.
		if(group == null){
			Util.showToast(this, "获取群信息失败");
			this.finish();
		}else{
			this.showProgressDialog("信息获取中，请稍候...");
			// A one-element list, since only the host's info is needed.
			ArrayList<Long> hostSystemIdArray = new ArrayList<Long>();
			hostSystemIdArray.add(group.getHostSystemId());
			LogicManager.getFriendManager().getVerboseFriendInfo(hostSystemIdArray, friendInfoHandler);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.send_msg_btn:{
			Intent intent = new Intent(this, GroupChatActivity.class);
			intent.putExtra("single_chat_nickname", singleChatNickname);
			this.startActivity(intent);
			// Finishing here means going back from the chat does not return to this screen.
			this.finish();
			break;
		}
		default:
			break;
		}
	}
}
