/*
 * Shows the user's groups in a list, filling it first from locally loaded group records and then
 * calling getMyGroupInfo on the group logic with GroupListHandler as the handler. GroupListAdapter
 * reads the shared groupCombines field on every call, so any change to that list must be followed
 * by notifyDataSetChanged, which onResume also calls. Each row shows a remark saved in shared
 * preferences if there is one, otherwise the group name, and picks an avatar by group type. A
 * successful return from the group chat screen requests group info again.
 */
package com.solderia.smile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity{
	
	private static final String TAG = "GroupListActivity";
	private ListView listView;
	/**
	 * Built with this activity in a field initializer, so it exists before onCreate passes it to
	 * getMyGroupInfo.
	 */
	Handler handler = new GroupListHandler(this);
	private SharedPreferences preferences;
	private Data.VerboseFriendCombine currentUserInfo;
	/**
	 * getCount and getView read this field directly, so it must never be null; onCreate replaces
	 * it with the locally loaded list.
	 */
	List<Data.GroupCombine> groupCombines = new ArrayList<Data.GroupCombine>();
	List<Long> memberIdList = new ArrayList<Long>();
	GroupListAdapter adapter;
	public static final int REQUESTCODE_GROUPCHAT = 0;//跳转到聊天窗口回来

	//收集所有群的成员id(去重)
	void updateMemberIdList() {
		// Rebuilt from scratch on each call, keeping first-seen order without duplicates: groups
		// with members [1,2] and [2,3] give [1,2,3].
		memberIdList.clear();
		for(Data.GroupCombine combine : groupCombines){
			for(Long memberId : combine.getMemberSystemIdList()){
				// contains is a linear scan, so the cost grows with the total number of
				// memberships times the number of distinct ids.
				if(!memberIdList.contains(memberId)){
					memberIdList.add(memberId);
				}
			}
		}
		System.out.println("mGroupMemberIDList===>"+memberIdList);
	}

	@Override
	protected void onActivityResult(int requestCode,  int resultCode,  Intent data) {
		// A cancelled or failed return from chat leaves the current list untouched.
		if(resultCode == RESULT_OK){
			if(requestCode==REQUESTCODE_GROUPCHAT){
				LogicManager.getGroupLogic().getMyGroupInfo(handler);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		currentUserInfo = LogicManager.getAccountLogic().getCurrentUserInfo();
		showProgressDialog("群信息拉取中,请稍候...");
		// Gives the list content at once, before anything arrives through the handler from the
		// getMyGroupInfo call below.
		groupCombines = LogicManager.getGroupLogic().loadMyGroupCombines();
		// Must be set before the adapter's first getView, which reads group remarks from these
		// preferences.
		preferences = this.getSharedPreferences(getResources().getString(R.string.shardpreference_speaker_sound), Context.MODE_PRIVATE);
		LogicManager.getGroupLogic().getMyGroupInfo(handler);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grouplist);
		listView = (ListView) findViewById(R.id.listview);
		// The adapter keeps no copy of the data, so a later reassignment of groupCombines is
		// picked up on the next notifyDataSetChanged.
		adapter = new GroupListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupListItemClickListener(this));
	}
	
	
	@Override
	public void onResume() {
		if(adapter!=null){
			// Redraws rows so that remark or list changes made while another screen was open show
			// up.
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}


	final class GroupListAdapter extends BaseAdapter {
		private Context context;
		public GroupListAdapter(Context context){  
            this.context = context;  
        } 
		
		@Override
		public final int getCount() {
			return groupCombines.size();
		}
		@Override
		public final Object getItem(int position) {
			return groupCombines.get(position);
		}
		@Override
		public final long getItemId(int position) {
			// The position is used as the id, so ids are not stable when the list changes.
			return position; 
		}
		
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A row is inflated only when no recycled view is offered; the ViewHolder stored in
			// the tag avoids repeated findViewById calls.
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
				viewHolder = new ViewHolder();
				viewHolder.avatar = (ImageView) convertView.findViewById(R.id.contactitem_avatar_iv);
				viewHolder.nick = (TextView) convertView.findViewById(R.id.contactitem_nick);
				// The catalog header is hidden once, at inflation time, because this list never
				// shows it.
				convertView.findViewById(R.id.contactitem_catalog).setVisibility(View.GONE);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			Data.GroupCombine info = groupCombines.get(position);
			
			// The key is built from the group id, so group 42 reads "group42_remark"; a missing,
			// empty or whitespace-only remark falls back to the group name.
			String nickString = preferences.getString("group"+info.getGroupId()+"_remark", "");
			String unReadhua = info.getGroupName();
			if(nickString.trim().equals("")){
				nickString = info.getGroupName();
			}
			
			// Types 2 and 3 share one image; any other value, including 0, gets the default group
			// image.
			if(info.getGroupType()==1){
				viewHolder.avatar.setImageResource(R.drawable.yongjiu_group);
			}else if(info.getGroupType()==2){
				viewHolder.avatar.setImageResource(R.drawable.linshi_qun);
			}else if(info.getGroupType()==3){
				viewHolder.avatar.setImageResource(R.drawable.linshi_qun);//社区群
			}else{
				viewHolder.avatar.setImageResource(R.drawable.moren_group);
			}
			String unReadmessage = "";
			
			// Only type 3 gets a suffix, so a type 3 group named "A" is shown as "A(社区群)".
			if(info.getGroupType()==3){
				unReadmessage = "(社区群)";
			}
			
			viewHolder.nick.setText(nickString+unReadmessage);
			return convertView;
		}
		final class ViewHolder {
			ImageView avatar;
			TextView nick;  
		}

	}  

}
