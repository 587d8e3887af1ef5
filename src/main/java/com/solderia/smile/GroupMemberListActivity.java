/*
 * Lists the members of one group whose id arrives in the intent under GROUP_ID. onCreate loads the
 * group, then loads detailed friend records for its member ids. If the number loaded matches the
 * group's member count, showMemberList builds the screen at once; otherwise a progress dialog is
 * shown and getVerboseFriendInfo is called with the member ids and GroupMemberListHandler. The
 * content view is set only inside showMemberList, so until then the activity shows no layout of
 * its own. MemberAdapter reads the shared members list and uses its onlineStatus map for the
 * status text.
 */
package com.solderia.smile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberListActivity extends BaseActivity {
	
	private ListView listView;
	List<Data.VerboseFriendCombine> members = new ArrayList<Data.VerboseFriendCombine>();
	MemberAdapter adapter;
	Data.GroupCombine groupCombine;
	/**
	 * Passed to getVerboseFriendInfo when the locally loaded members are incomplete.
	 */
	private Handler handler = new GroupMemberListHandler(this);
	/**
	 * Rebuilt by showMemberList from the members list, in the same order.
	 */
	private ArrayList<Long> memberIds = new ArrayList<Long>();
	public static final String GROUP_ID = "group_id";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// actionBar is only used after super.onCreate, which comes first here.
		View customView = actionBar.getCustomView();
		((ImageView)customView.findViewById(R.id.logo_area)).setVisibility(View.GONE);
		((TextView)customView.findViewById(R.id.title_area)).setText("群成员");
		System.out.println("kkkk===>"+getIntent().getLongExtra(GROUP_ID, 0));
		// A missing extra gives id 0.
		groupCombine = LogicManager.getGroupLogic().loadGroupCombine(getIntent().getLongExtra(GROUP_ID, 0));
		// Without a group there are no member ids to load, so the activity shows a toast and
		// closes; the return stops the rest of onCreate.
		if(groupCombine==null){
			Util.showToast(GroupMemberListActivity.this, "群列表获取失败,请重试");
			finish();
			return;
		}
		members =LogicManager.getFriendLogic().loadVerboseFriendCombines(groupCombine.getMemberSystemIdList());
		System.out.println("mCombines===>"+members.size());
		// For example, a group listing 5 member ids with only 4 records found locally takes the
		// fetch path below.
		if(members.size()==groupCombine.getMemberSystemIdCount()){
			System.out.println("相等");
			showMemberList();
		}else{
			System.out.println("不等等");
			showProgressDialog("获取群成员信息中，请稍后");
			LogicManager.getFriendLogic().getVerboseFriendInfo(groupCombine.getMemberSystemIdList(), handler);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	final void showMemberList(){
		// Each call sets the layout again and creates a new adapter, so the list is rebuilt from
		// the current members.
		setContentView(R.layout.groupmemberlist);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new MemberAdapter(GroupMemberListActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupMemberItemClickListener(this));
		memberIds.clear();
		for(Data.VerboseFriendCombine c : members){
			memberIds.add(c.getFriendSystemId());
		}
	

		if(null!=memberIds&&memberIds.size()>0){
			System.out.println("123123123===>"+handler);
		}
	} 
	
	final class MemberAdapter extends BaseAdapter {
		private Context context; 
		/**
		 * Keyed by friend system id; it starts empty, so the status view stays hidden until
		 * entries are added.
		 */
		public Map<Long, Boolean> onlineStatus = new HashMap<Long, Boolean>();
		public MemberAdapter(Context context){  
            this.context = context;  
        } 
		@Override
		public final int getCount() {
			return members.size();
		}
		@Override
		public final Object getItem(int position) {
			return members.get(position);
		}
		@Override
		public final long getItemId(int position) {
			return position; 
		}
		
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Read before the view is bound; a member whose getRealName returns null would throw
			// here.
			String realName = members.get(position).getRealName().trim();
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
				viewHolder = new ViewHolder();
				
				viewHolder.catalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
				viewHolder.avatar = (ImageView) convertView.findViewById(R.id.contactitem_avatar_iv);
				viewHolder.nick = (TextView) convertView.findViewById(R.id.contactitem_nick);
				viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.checkbox);
				viewHolder.status = (TextView)convertView.findViewById(R.id.user_status);
				

				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// Visibility is reset on every bind because a recycled row may come from any position.
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.catalog.setVisibility(View.GONE);
			//为用户在线状态做判断begin：
			Data.VerboseFriendCombine vcombine = members.get(position);
			// The status view is set GONE in both branches; when an entry exists, its text is set
			// to online or offline, except for the row of the current account.
			if(vcombine != null && onlineStatus.containsKey(vcombine.getFriendSystemId()))
			{
				viewHolder.status.setVisibility(View.GONE);
				boolean online = onlineStatus.get(vcombine.getFriendSystemId());
				if(vcombine.getFriendSystemId() != LogicManager.getAccountLogic().getCurrentAccoutSystemId())
				{
					if(online){
						viewHolder.status.setText("在线");
					}else{
						viewHolder.status.setText("离线");
					}
				}
		    }else{
		    	viewHolder.status.setVisibility(View.GONE);
		    }
			   
			
			  //为用户在线状态做判断end：
			String avatarUrl = members.get(position).getIconName();
			if (avatarUrl != null && avatarUrl.startsWith("http")) {
				imageLoader.displayImage(avatarUrl,
						viewHolder.avatar,
						SmileApplication.avatarOptions
						);

			} else {
				imageLoader.displayImage(
						"drawable://" + R.drawable.useravatar, 
						viewHolder.avatar);
			}

			
			viewHolder.nick.setText(realName);
			return convertView;
		}
		final class ViewHolder {
			TextView catalog;
			ImageView avatar;
			TextView nick;  
			CheckBox checkBox;
			TextView status;
		}

	}  

}
