/*
 * Shows the user's contacts on two switchable pages, a pinyin-sorted friend list with a letter
 * side bar and a group list, and keeps both pages in step with data from LogicManager. onCreate
 * loads the stored groups and friends synchronously, then passes handler to the logic layer's
 * fetch calls. onCreateView builds both lists, registers ContractReceiver for two broadcast
 * actions and adds a floating letter overlay to the window. Both adapters read the fragment's
 * friendCombines and groupCombines fields directly, so code that replaces those lists must notify
 * the adapters; refreshFriendList does this and re-sorts the friends. A friend is deleted through
 * the context menu, which records selectedPosition before the request is sent.
 */
package com.solderia.mysmile.frament;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.mybase.BaseSherlockFrament;
import com.solderia.smile.ContactBean;
import com.solderia.smile.CustomProgressDialog;
import com.solderia.smile.R;
import com.solderia.smile.SmileApplication;
import com.solderia.smile.ui.view.SideBar;
import com.solderia.smile.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Implements OnCheckedChangeListener so the radio group can switch between the friend page and the
 * group page.
 */
public class WoweContractFrament extends BaseSherlockFrament implements
		RadioGroup.OnCheckedChangeListener {
	ListView contactListView;

	ContactAdapter contactAdapter;

	public Handler handler;

	/**
	 * Kept in a field so a rebuilt view can unregister the previous receiver before it registers a
	 * new one.
	 */
	private BroadcastReceiver refreshReceiver;

	RadioButton personalRadio;

	public static final int REQUESTCODE_GROUPCHAT = 0;

	private SharedPreferences preferences;

	private ListView groupListView;

	/**
	 * Added to the window manager rather than to the fragment layout, so it must be removed
	 * explicitly when the view is rebuilt and in onDestroy.
	 */
	private TextView floatingLetterView;

	private WindowManager windowManager;

	SideBar sideBar;

	LinearLayout noFriendLayout;

	GroupAdapter groupAdapter;

	public final static String GROUP_ID = "group_id";
	public final static String SHOWCHECKBOX = "showcheckbox";
	static final String ACTION_UPDATE_FRIENDS = "com.solderia.smile.newmessage.broadcast";

	private RelativeLayout groupPageLayout;

	/**
	 * Backing list for ContactAdapter; it is replaced as a whole on refresh and sorted in place by
	 * the adapter.
	 */
	List<Data.VerboseFriendCombine> friendCombines = new ArrayList<Data.VerboseFriendCombine>();
	List<Data.VerboseFriendCombine> friendCache = new ArrayList<Data.VerboseFriendCombine>();;
	/**
	 * Filled by collectGroupMemberIds, with each id at most once.
	 */
	List<Long> memberIds = new ArrayList<Long>();
	List<Data.GroupCombine> groupCombines = new ArrayList<Data.GroupCombine>();
	Data.GroupCombine tempGroup;
	Data.GroupCombine selectedGroup;
	private CustomProgressDialog progressDialog2 = null;
	/**
	 * Row index of the friend being deleted; it is set just before delFriend is requested and
	 * reset to 0 by resetSelectedPosition.
	 */
	int selectedPosition = 0;
	private List<ContactBean> contacts = new ArrayList<ContactBean>();
	private List<ContactBean> filteredContacts = new ArrayList<ContactBean>();
	boolean loadFlag;
	private ArrayList<Long> selectedMemberIds = new ArrayList<Long>();

	// Collects the distinct member ids of all groups.
	static void collectGroupMemberIds(WoweContractFrament frament) {
		// Cleared first so repeated calls do not add up; for example, groups of 3 and 4 members
		// that share one id give 6 entries.
		frament.memberIds.clear();
		Iterator<Data.GroupCombine> iterator = frament.groupCombines.iterator();
		while (iterator.hasNext()) {
			for (Long id : iterator.next().getMemberSystemIdList()) {
				if (!frament.memberIds.contains(id)) {
					frament.memberIds.add(id);
				}
			}
		}
	}

	/**
	 * Reduces each character above code 128 to the first letter of its first pinyin reading, in
	 * upper case; other characters pass through unchanged, so "Ann" comes back as "Ann". A
	 * character with no reading (null array) is kept as it is, and a character whose lookup throws
	 * is dropped.
	 */
	public static String toPinyin(String str) {
		char[] nameChar = str.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		String nameStr = "";
		for (int i = 0; i < nameChar.length; i++) {
			if (nameChar[i] > 128) {
				try {
					String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(
							nameChar[i], defaultFormat);
					// The conditional gives a char either way, so one character is appended for
					// each character that is looked up successfully.
					nameStr += pinyin != null ? pinyin[0].charAt(0) : nameChar[i];
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				nameStr += nameChar[i];
			}
		}
		return nameStr;
	}

	// Reloads the friend list and refreshes the visible views.
	static void refreshFriendList(WoweContractFrament frament) {
		try {
			// Replaces the list reference; the adapters read the field on each call, so they see
			// the new list once they are notified.
			frament.friendCombines = LogicManager.getFriendLogic().loadMyVerboseFriendCombines();
			// Visibility is changed only while the friend page is showing; onCheckedChanged checks
			// the size again when the friend page is chosen.
			if (frament.personalRadio.isChecked()) {
				if (frament.friendCombines.size() == 0) {
					frament.noFriendLayout.setVisibility(View.VISIBLE);
					frament.sideBar.setVisibility(View.GONE);
					frament.contactListView.setVisibility(View.GONE);
				} else {
					frament.noFriendLayout.setVisibility(View.GONE);
					frament.sideBar.setVisibility(View.VISIBLE);
					frament.contactListView.setVisibility(View.VISIBLE);
				}
			}
			System.out.println("\u62fc\u97f3==\u300b" + frament.friendCombines);
			// logSortTime sorts the new list in place before the redraw; checked positions are
			// reset to false for the new size, and new friend ids are added to the selected map
			// without clearing old ones.
			if (frament.contactAdapter != null) {
				frament.contactAdapter.logSortTime();
				frament.contactAdapter.resetCheckedPositions();
				frament.contactAdapter.initSelectedMap();
				frament.contactAdapter.notifyDataSetChanged();
			}
			if (frament.groupAdapter != null) {
				frament.groupAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recomputes memberIds from groupCombines, then redraws; it needs groupAdapter, which
	 * onCreateView creates.
	 */
	void updateGroupList() {
		collectGroupMemberIds(this);
		groupAdapter.notifyDataSetChanged();
	}

	static void resetSelectedPosition(WoweContractFrament frament) {
		frament.selectedPosition = 0;
	}

	public WoweContractFrament() {
		// Built in the constructor so that it exists before onCreate passes it to the logic layer.
		handler = new ContractHandler(WoweContractFrament.this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The friend page shows the list and side bar unless there are no friends, in which case
		// the empty-state layout replaces both; the group page hides every friend view.
		switch (checkedId) {
		case R.id.radio_personal:
			contactListView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
			groupPageLayout.setVisibility(View.GONE);
			if (friendCombines.size() == 0) {
				noFriendLayout.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.GONE);
				contactListView.setVisibility(View.GONE);
			}
			break;
		case R.id.radio_group:
			contactListView.setVisibility(View.GONE);
			sideBar.setVisibility(View.GONE);
			noFriendLayout.setVisibility(View.GONE);
			groupPageLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The menu position indexes friendCombines directly, matching ContactAdapter.getItem.
		int id = menuInfo.position;
		// Order 1 is the second entry added in onCreateContextMenu, so it is consumed with no
		// action; any other order deletes the friend in the long-pressed row.
		if (item.getOrder() == 1) {
			result = true;
		} else {
			// Dismissing first keeps a second dialog from stacking on one that is still showing.
			dismissProgressDialog();
			showProgressDialog("删除好友中,请稍候...");
			List<Long> list = new ArrayList<Long>();
			selectedPosition = id;
			list.add((friendCombines.get(id)).getFriendSystemId());
			LogicManager.getFriendLogic().delFriend(list, "删除好友成功", handler);
			result = super.onContextItemSelected(item);
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stored lists are loaded synchronously so the first onCreateView has data to show;
		// the two get...Info calls then request fresh data and receive handler.
		groupCombines = LogicManager.getGroupLogic().loadMyGroupCombines();
		friendCombines = LogicManager.getFriendLogic().loadMyVerboseFriendCombines();
		// Holds the per-group remarks that GroupAdapter reads under keys of the form
		// group<id>_remark.
		preferences = getActivity().getSharedPreferences(
				getResources().getString(R.string.shardpreference_speaker_sound),
				getActivity().MODE_PRIVATE);
		LogicManager.getGroupLogic().getMyGroupInfo(handler);
		LogicManager.getFriendLogic().getMyVerboseFriendInfo(handler);
		windowManager = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Both entries share item id 0, so onContextItemSelected tells them apart by order: 0
		// deletes and 1 cancels.
		menu.add(0, 0, 0, "删除好友");
		menu.add(0, 0, 1, "取消");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		View layout = layoutinflater.inflate(R.layout.addressbook, viewgroup,
				false);
		// The receiver field survives view rebuilds, so the earlier registration is dropped first;
		// the exception that unregisterReceiver throws for a receiver that is not registered is
		// ignored.
		if (refreshReceiver != null) {
			try {
				getActivity().unregisterReceiver(refreshReceiver);
			} catch (Exception e) {
			}
		}
		refreshReceiver = new ContractReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.solderia.smile.notify.refreshrelation.broadcast");
		filter.addAction(newMessageBroadcastAction);
		try {
			getActivity().registerReceiver(refreshReceiver, filter);
		} catch (Exception e) {
		}
		groupPageLayout = (RelativeLayout) layout
				.findViewById(R.id.group_page);
		groupPageLayout.setVisibility(View.GONE);

		RadioGroup radioGroup = (RadioGroup) layout
				.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);
		this.contactListView = (ListView) layout.findViewById(R.id.lvContact);
		contactAdapter = new ContactAdapter(getActivity());
		contactListView.setAdapter(contactAdapter);
		// A long press on a friend row opens the menu built in onCreateContextMenu.
		registerForContextMenu(contactListView);
		contactListView
				.setOnItemClickListener(new ContractFriendClickListener(
						WoweContractFrament.this));
		contactListView.setItemsCanFocus(false);
		contactListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		sideBar = (SideBar) layout.findViewById(R.id.sideBar);
		sideBar.setListView(contactListView);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Otherwise the earlier overlay would stay attached to the window after the view is
		// rebuilt.
		if (floatingLetterView != null)
			windowManager.removeView(floatingLetterView);
		// Inflated with no parent because it goes into the window, not into a view group.
		floatingLetterView = (TextView) inflater.inflate(
				R.layout.addressbook_item, null);
		floatingLetterView.setVisibility(View.INVISIBLE);
		// Overlay for the letter under the side bar touch. It is neither focusable nor touchable,
		// so input passes through to the screen below. It stays in the window until the view is
		// recreated or onDestroy removes it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(floatingLetterView, lp);
		sideBar.setTextView(floatingLetterView);

		groupListView = (ListView) layout.findViewById(R.id.listview);
		groupAdapter = new GroupAdapter(getActivity());
		groupListView.setAdapter(groupAdapter);
		groupListView
				.setOnItemClickListener(new ContractGroupClickListener(
						WoweContractFrament.this));
		personalRadio = (RadioButton) layout.findViewById(R.id.radio_personal);
		personalRadio.setChecked(true);
		noFriendLayout = (LinearLayout) layout
				.findViewById(R.id.layout_nofriend);
		noFriendLayout
				.setOnClickListener(new AddFriendClickListener(
						WoweContractFrament.this));
		// Picks the initial empty state by the same rule that refreshFriendList uses.
		if (friendCombines.size() == 0) {
			noFriendLayout.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.GONE);
			contactListView.setVisibility(View.GONE);
		} else {
			noFriendLayout.setVisibility(View.GONE);
			sideBar.setVisibility(View.VISIBLE);
			contactListView.setVisibility(View.VISIBLE);
		}
		return layout;
	}

	@Override
	public void onDestroy() {
		// The overlay is removed first; an exception there skips unregistering the receiver, and
		// either failure is only printed.
		try {
			if (floatingLetterView != null)
				windowManager.removeView(floatingLetterView);
			getActivity().unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Turns the sorted friendCombines into rows that show a letter header only where the pinyin
	 * initial changes, and indexes sections by that initial.
	 */
	final class ContactAdapter extends BaseAdapter implements SectionIndexer {
		final class ContactViewHolder {
			TextView nickView;
			TextView statusView;
			TextView catalogView;
			ImageView avatarView;
			CheckBox checkBox;
		}

		/**
		 * Keyed by row index; resetCheckedPositions rebuilds it with every value false.
		 */
		public Map<Integer, Boolean> checkedPositions = null;
		/**
		 * Keyed by friend id; status text is set only for ids that are present here.
		 */
		public Map<Long, Boolean> onlineStatus = new HashMap<Long, Boolean>();

		private Context context;

		/**
		 * Keyed by friend id; initSelectedMap adds missing ids as false and never removes any.
		 */
		private HashMap<Long, Boolean> selectedMap = new HashMap<Long, Boolean>();

		public ContactAdapter(Context context) {
			this.context = context;
			checkedPositions = new HashMap<Integer, Boolean>();
			resetCheckedPositions();

			logSortTime();
			initSelectedMap();
		}

		/**
		 * Sorts friendCombines in place with PinyinComparator and logs the start and end times;
		 * the headers and getPositionForSection depend on that order.
		 */
		public void logSortTime() {
			Log.i("sort_tag", "start = " + System.currentTimeMillis());
			Collections.sort(friendCombines, new PinyinComparator());
			Log.i("sort_tag", "end = " + System.currentTimeMillis());
		}

		public final void initSelectedMap() {
			for (final Data.VerboseFriendCombine item : friendCombines) {
				if (item != null
						&& !selectedMap.containsKey(item.getFriendSystemId())) {
					selectedMap.put(item.getFriendSystemId(), false);
				}
			}

		}

		final void resetCheckedPositions() {
			checkedPositions.clear();
			for (int i = 0; i < friendCombines.size(); ++i) {
				checkedPositions.put(i, false);
			}
		}

		/**
		 * Clears the map first, so friends who are no longer listed drop out, then marks each
		 * current friend offline.
		 */
		final void resetOnlineStatus() {
			onlineStatus.clear();
			for (int i = 0; i < friendCombines.size(); ++i) {
				Data.VerboseFriendCombine f = friendCombines.get(i);
				onlineStatus.put(f.getFriendSystemId(), false);
			}
		}

		@Override
		public final int getCount() {
			return friendCombines.size();
		}

		@Override
		public final Object getItem(int position) {
			return friendCombines.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public int getPositionForSection(int section) {
			// Scans for the first friend whose pinyin initial equals the section as a char code;
			// for example, section 'B' (66) matches the first converted name that starts with B.
			// Names that convert to empty text are skipped, and -1 is returned when nothing
			// matches.
			for (int i = 0; i < friendCombines.size(); i++) {
				String l = toPinyin(friendCombines.get(i).getRealName());
				if (l.length() == 0)
					continue;
				char firstChar = l.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// getSections returns null and every position maps to section 0, so only
			// getPositionForSection carries section information.
			return 0;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		public final View getView(int position, View convertView, ViewGroup arg2) {
			ContactViewHolder holder;
			// Trimmed before conversion, so leading spaces do not change the header letter.
			String nick = friendCombines.get(position).getRealName().trim();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.contact_item, null);
				holder = new ContactViewHolder();
				holder.catalogView = (TextView) convertView
						.findViewById(R.id.contactitem_catalog);
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.contactitem_avatar_iv);
				holder.nickView = (TextView) convertView
						.findViewById(R.id.contactitem_nick);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checkbox);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.user_status);

				convertView.setTag(holder);
			} else {
				holder = (ContactViewHolder) convertView.getTag();
			}
			// The checkbox is hidden on every row; the checked state below is still applied to it.
			holder.checkBox.setVisibility(View.GONE);
			String pinyin = toPinyin(nick);
			// The header is the first pinyin character, and an empty name gives an empty header.
			String header = pinyin.length() == 0 ? "" : pinyin.substring(0, 1);

			// Row 0 shows its header every time; later rows show it only when it differs, ignoring
			// case, from the previous row's header. For example, Alan then Amy share A, and Bob
			// then shows B.
			if (position == 0) {
				holder.catalogView.setVisibility(View.VISIBLE);
				holder.catalogView.setText(header);
			} else {
				String lastPinyin = toPinyin(
						friendCombines.get(position - 1).getRealName());
				String lastCatalog = lastPinyin.length() == 0 ? ""
						: lastPinyin.substring(0, 1);
				if (header.equalsIgnoreCase(lastCatalog)) {
					holder.catalogView.setVisibility(View.GONE);
				} else {
					holder.catalogView.setVisibility(View.VISIBLE);
					holder.catalogView.setText(header);
				}
			}
			// Null-checked because the map may not cover a position until resetCheckedPositions
			// has run for the current list.
			if (checkedPositions.get(position) != null)
				holder.checkBox
						.setChecked(checkedPositions.get(position).booleanValue());
			Data.VerboseFriendCombine f = friendCombines.get(position);
			if (f != null && onlineStatus.containsKey(f.getFriendSystemId())) {
				holder.statusView.setVisibility(View.GONE);
				boolean b = onlineStatus.get(f.getFriendSystemId());
				if (b)
					holder.statusView.setText("在线");
				else
					holder.statusView.setText("离线");
			} else {
				holder.statusView.setVisibility(View.GONE);

			}
			// Only icon names that start with "http" are loaded remotely; any other value shows a
			// fixed drawable URI.
			if (f.getIconName() == null || f.getIconName().trim().equals("")
					|| !f.getIconName().startsWith("http")) {
				imageLoader.displayImage("drawable://2130837624",
						holder.avatarView);
			} else {
				try {
					imageLoader.displayImage(f.getIconName(), holder.avatarView,
							SmileApplication.imageOptions,
							new ContractImageLoadingListener(ContactAdapter.this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			holder.nickView.setText(nick);

			return convertView;
		}

	}

	/**
	 * Shows groupCombines in the contact row layout with the letter header hidden.
	 */
	final class GroupAdapter extends BaseAdapter {
		final class GroupViewHolder {
			ImageView avatarView;
			TextView nameView;
		}

		private Context context;

		public GroupAdapter(Context context) {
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
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup arg2) {
			GroupViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.contact_item, null);
				holder = new GroupViewHolder();
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.contactitem_avatar_iv);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.contactitem_nick);
				// The header is hidden once, when the row is inflated, and recycled rows keep it
				// hidden.
				convertView.findViewById(R.id.contactitem_catalog)
						.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			Data.GroupCombine g = groupCombines.get(position);
			// A non-blank stored remark, for example under group42_remark, takes the place of the
			// group name.
			String remark = preferences.getString(
					"group" + g.getGroupId() + "_remark", "");
			String groupName = g.getGroupName();
			if(remark.trim().equals(""))
				remark = g.getGroupName();
				
			// Icons by group type: type 1 has its own icon, types 2 and 3 share one, and any other
			// type gets a default.
			if (g.getGroupType() == 1) {
				imageLoader.displayImage("drawable://2130838418",
						holder.avatarView);
			} else {
				if (g.getGroupType() == 2) {
					imageLoader.displayImage("drawable://2130838110",
							holder.avatarView);
				}else {
					if(g.getGroupType() == 3){
						imageLoader.displayImage("drawable://2130838110",
								holder.avatarView);
					}
			   else  {
				imageLoader.displayImage("drawable://2130838167",
						holder.avatarView);
			}
				}}
			String groupTypeStr = "";
			// Only type 3 gets a suffix added to the displayed name.
			if (g.getGroupType() == 3){
				groupTypeStr = "(社区群)";
			}
			 remark += groupTypeStr;
			
			holder.nameView.setText(remark);
			return convertView;
		}

	}

	/**
	 * Posts message 995 to hostFragment's handler when the broadcast's extras hold a non-null "ok"
	 * string; hostFragment must be assigned before a broadcast arrives.
	 */
	public  class MyReceiver extends BroadcastReceiver {

		WoweContractFrament hostFragment;

		@Override
		public void onReceive(Context arg0, Intent arg1) {

			System.out.println("OnReceiver");

			String receiverBundle = arg1.getExtras().getString("ok");
			System.out.println("====接受到的参数===" + receiverBundle);
			if (receiverBundle != null) {
				Message backMessage = hostFragment.handler.obtainMessage(995);
				hostFragment.handler.sendMessage(backMessage);
			}
		}
	}
}
