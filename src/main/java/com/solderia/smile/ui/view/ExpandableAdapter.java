/*
 * Backs an expandable list in which each group from groupList lists the friends stored under its
 * group id in friendsByGroup. Check states are kept by id in groupChecked and friendChecked, which
 * start false for every group and friend passed in. Each row bind reads those states back, and the
 * listener objects given this adapter and a position change them. A child avatar is read from a
 * file in the app's external files directory. If the file is missing and the icon name starts with
 * "http", the file is enqueued once per friend through DownloadManager, and a default image is
 * shown until it arrives.
 */
package com.solderia.smile.ui.view;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.logic.module.Data.GroupCombine;
import com.solderia.logic.module.Data.VerboseFriendCombine;
import com.solderia.smile.R;
import com.solderia.smile.util.BitmapUtil;
import com.solderia.utils.FileHandler;
import com.solderia.utils.Util;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpandableAdapter extends BaseExpandableListAdapter {
	
	private Context context;
	List<GroupCombine> groupList;
	List<VerboseFriendCombine> friendList;
	/**
	 * Precondition: every group id in groupList needs an entry here, because getChildrenCount and
	 * getChildCombine call size() and get() on the returned list without a null check.
	 */
	LinkedHashMap<Long,List<VerboseFriendCombine>> friendsByGroup;
	/**
	 * Friend system id to whether an avatar download has been enqueued. Only friends present at
	 * construction get a key, and downloads are attempted only for keyed friends.
	 */
	private HashMap<Long, Boolean> avatarRequested = new HashMap<Long, Boolean>();
	private DownloadManager downloadManager;
	private boolean showCheckBoxes;
	public Map<String, Boolean> checkedKeys, checkedUrls;
	public Map<Long, Boolean> groupChecked, friendChecked; // sysId->check state
	
	public ExpandableAdapter(Context context,DownloadManager downloadManager, List<GroupCombine> groupList,List<VerboseFriendCombine> friendList,
			LinkedHashMap<Long,List<VerboseFriendCombine>> friendsByGroup, boolean showCheckBoxes){
		this.context = context;
		this.downloadManager = downloadManager;
	    this.groupList = groupList;
	    this.groupChecked = new HashMap<Long, Boolean>();
	    this.friendChecked = new HashMap<Long, Boolean>();
	    this.checkedKeys = new HashMap<String, Boolean>();
	    this.checkedUrls = new HashMap<String, Boolean>();
	    // Every friend and group starts unchecked. getChildView and getGroupView unbox these
	    // values, so every friend reachable through friendsByGroup must also be in friendList.
	    for(VerboseFriendCombine friend:friendList){
	    	friendChecked.put(friend.getFriendSystemId(), false);
	    }
	    for(GroupCombine group:groupList){
	    	groupChecked.put(group.getGroupId(), false);
	    }
		this.friendList = friendList;
		this.friendsByGroup = friendsByGroup;
		this.showCheckBoxes = showCheckBoxes;
		
		
		for(VerboseFriendCombine friend:friendList){
		    this.avatarRequested.put(friend.getFriendSystemId(), false);
		}
	}
	/**
	 * Group positions index groupList directly, so the group order on screen is the list order.
	 */
	public final GroupCombine getGroupCombine(int groupPosition) {
	    GroupCombine object = groupList.get(groupPosition);
	    return object;
	}
	
	/**
	 * A child is resolved in two steps: position to group, then group id to that group's friend
	 * list, then child position within that list.
	 */
	public final VerboseFriendCombine getChildCombine(int groupPosition,int childPosition) {
		GroupCombine group = getGroupCombine(groupPosition);
		List<VerboseFriendCombine> friendForGroup = friendsByGroup.get(group.getGroupId());
		VerboseFriendCombine friendEntry = friendForGroup.get(childPosition);
	    return friendEntry;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildCombine(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}


	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
		// The holder pattern below inflates and looks up the row's views only once. A recycled
		// convertView carries its holder in its tag.
		final VerboseFriendCombine friend = getChildCombine(groupPosition, childPosition);
		ChildViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_expandable_item, null);
			viewHolder = new ChildViewHolder();
			viewHolder.catalogText = (TextView) convertView.findViewById(R.id.contactitem_catalog);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.contactitem_avatar_iv);
			viewHolder.nickText = (TextView) convertView.findViewById(R.id.contactitem_nick);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChildViewHolder) convertView.getTag();
		}
		
		View catalogView = convertView.findViewById(R.id.contactitem_catalog);
		// The catalog header in the item layout is hidden for every row this adapter binds.
		catalogView.setVisibility(View.GONE);
		if(showCheckBoxes){
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			// A new listener is attached on every bind so that it carries the row's current
			// positions rather than those of the row the view was recycled from.
			viewHolder.checkBox.setOnCheckedChangeListener(new ExpandableCheckChangeListener(this, groupPosition, childPosition));		
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		// The state comes from friendChecked by system id, so a recycled row shows the state of
		// the friend it now displays, not of the previous one.
		viewHolder.checkBox.setChecked(friendChecked.get(getChildCombine(groupPosition, childPosition).getFriendSystemId()));
		//固定头像显示
		String friendName = friend.getIconName();
		if (friendName != null && !friendName.trim().equals("")) {
			String localpath = Environment.getExternalStorageDirectory() +"/Android/data/com.solderia.smile/files/"+FileHandler.toFileName(friendName);
			File existtest = new File(localpath);
			Bitmap contactBitmap = null;
			if(existtest.exists()){
				contactBitmap = BitmapUtil.loadBitmap(localpath);
			} else {
				//attempt to download
				try {
					// A prefix test, so both http and https URLs qualify. Names that are not URLs
					// are never downloaded.
					if(friendName.startsWith("http")){
						if(this.avatarRequested.containsKey(friend.getFriendSystemId()))
						{
							if(!this.avatarRequested.get(friend.getFriendSystemId()))
							{
								Request request = new Request(Uri.parse(friendName));
								request.setAllowedNetworkTypes(Request.NETWORK_WIFI
							              | Request.NETWORK_MOBILE);
								request.setShowRunningNotification(false);
								request.setVisibleInDownloadsUi(false);
								String shortFileName = FileHandler.toFileName(friendName);
								Log.i("msglist", "name = "+shortFileName);
								request.setDestinationInExternalFilesDir(context, null, shortFileName);
								downloadManager.enqueue(request);
								// The flag is set only after enqueue returns. Each friend is
								// therefore requested at most once per adapter instance, and an
								// exception before this line leaves the flag false so a later bind
								// tries again.
								this.avatarRequested.put(friend.getFriendSystemId(), true);
							}
						}
					}
				} catch (Exception e){
					e.printStackTrace();
				}
			}
			// Covers a download still in progress or a file that loadBitmap could not decode.
			if(contactBitmap==null) {
				contactBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.actionbar_default_avatar);
			}
			// A corner radius of 5 dp is converted to pixels for the screen density before
			// rounding.
			viewHolder.avatarView.setImageBitmap(Util.toRoundCorner(contactBitmap, Util.dipToPx(context, 5.0F)));
		} else {
			//default avatar
			viewHolder.avatarView.setImageBitmap(Util.toRoundCorner(BitmapFactory.decodeResource(context.getResources(), R.drawable.actionbar_default_avatar), Util.dipToPx(context, 5.0F)));
		}
		if(friend != null){
			viewHolder.nickText.setText(friend.getRealName());
		} else {
			viewHolder.nickText.setText("未知");
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if the group's id has no entry in friendsByGroup.
		final GroupCombine group = getGroupCombine(groupPosition);
		List<VerboseFriendCombine> friendForGroup = friendsByGroup.get(group.getGroupId());
	    return friendForGroup.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
	    return getGroupCombine(groupPosition);
	}

	@Override
	public int getGroupCount() {
	    return groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expand_group_item, null);
			viewHolder = new GroupViewHolder();
	         viewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.expand_tag);
	         viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.group_avatar_iv);
	         viewHolder.nameText = (TextView) convertView.findViewById(R.id.group_name);
	         viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
	         viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.right_img);
	         convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		final GroupCombine group = getGroupCombine(groupPosition);
		// Type 1 gets one icon, types 2 and 3 share a second, and every other value gets the
		// default icon.
		if(group.getGroupType() == 1){
			viewHolder.avatarView.setImageResource(R.drawable.yongjiu_group);
		} else if(group.getGroupType() == 2) {
			viewHolder.avatarView.setImageResource(R.drawable.linshi_qun);
		} else if(group.getGroupType() == 3) {
			viewHolder.avatarView.setImageResource(R.drawable.linshi_qun);
		} else {
	         viewHolder.avatarView.setImageResource(R.drawable.moren_group);
		}
		viewHolder.nameText.setText(group.getGroupName());
		
		if(showCheckBoxes){
			viewHolder.expandIcon.setVisibility(View.VISIBLE);
			viewHolder.arrowImage.setVisibility(View.GONE);
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			// A click listener rather than a check-change listener, created per bind with the
			// current group position.
			viewHolder.checkBox.setOnClickListener(new ExpandableGroupCheckClickListener(this, groupPosition));
			if(isExpanded){
				viewHolder.expandIcon.setBackgroundResource(R.drawable.expand);
			} else {
				viewHolder.expandIcon.setBackgroundResource(R.drawable.unexpand);
			}
			// Restored from groupChecked by group id so recycled group rows show the right state.
			viewHolder.checkBox.setChecked(groupChecked.get(getGroupCombine(groupPosition).getGroupId()));
		} else {
	         // Both branches show the expand icon and hide the arrow image. Only the check box
	         // visibility differs.
	         viewHolder.arrowImage.setVisibility(View.GONE);
	         viewHolder.checkBox.setVisibility(View.GONE);
	         viewHolder.expandIcon.setVisibility(View.VISIBLE);
	         if(isExpanded){
	        	 viewHolder.expandIcon.setBackgroundResource(R.drawable.expand);
	         } else {
	        	 viewHolder.expandIcon.setBackgroundResource(R.drawable.unexpand);
	         }
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
	    return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
	    return true;
	}
	
	/**
	 * Caches the group row's views in the row's tag so getGroupView does not repeat the
	 * findViewById calls.
	 */
	public class GroupViewHolder {
	    ImageView expandIcon;
	    ImageView avatarView;
	    TextView nameText;
	    CheckBox checkBox; 
	    ImageView arrowImage;
	}
	
	public class ChildViewHolder {
		public TextView catalogText;
		public ImageView avatarView;
		public TextView nickText;
		public CheckBox checkBox;
	}
}
