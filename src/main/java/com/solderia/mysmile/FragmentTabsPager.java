package com.solderia.mysmile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SearchViewCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.solderia.commonlogic.dao.DbManager;
import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.common.Constans;
import com.solderia.logic.module.CommonApplications;
import com.solderia.logic.module.Data.VerboseFriendCombine;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.logic.module.Message.ContentType;
import com.solderia.logic.module.Message.EnglishInfo;
import com.solderia.logic.module.Message.MessageType;
import com.solderia.logic.module.Message.WoweTeam;
import com.solderia.logic.module.RecentContacts;
import com.solderia.logic.module.SchoolServiceContract;
import com.solderia.mysmile.adapter.SearchCursorAdapter;
import com.solderia.mysmile.frament.WoweContractFrament;
import com.solderia.mysmile.frament.WoweMessagesFrament;
import com.solderia.mysmile.frament.WoweParentPlugFrament;
import com.solderia.mysmile.frament.WoweTeacherPlugFrament;
import com.solderia.mysmile.myview.SignOnOffListActivity;
import com.solderia.mysmile.myview.WoweCommonDialogMsgActivity;
import com.solderia.mysmile.myview.WoweMsgCommonRemindActivy;
import com.solderia.mysmile.widget.BadgeView;
import com.solderia.mysmile.widget.SearchProvider;
import com.solderia.smile.CommonWebviewActivity;
import com.solderia.smile.GroupDataActivity;
import com.solderia.smile.LoginActivity;
import com.solderia.smile.NetHelperActivity;
import com.solderia.smile.NotifyMsgListActivity;
import com.solderia.smile.R;
import com.solderia.smile.SmileApplication;
import com.solderia.smile.StartActivity;
import com.solderia.smile.UserDetailsActivity;
import com.solderia.utils.StringUtil;
import com.solderia.utils.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.TabPageIndicator;

public class FragmentTabsPager extends SherlockFragmentActivity {
	public static final String SINGLE_CHAT_ID = "single_chat_nickname";

	private static final String[] CONTENT = new String[] { "消息", "应用", "联系人" };

	private static final int[] ICONS = new int[] {
			R.drawable.tab_message_selector, R.drawable.tab_plug_selector,
			R.drawable.tab_contract_selector, };

	private String tag = FragmentTabsPager.class.getSimpleName();
	ViewPager viewPager;
	int flag = 0;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	WoweMessagesFrament messagesFragment;
	WoweTeacherPlugFrament teacherPlugFragment;
	WoweParentPlugFrament parentPlugFragment;
	WoweContractFrament contractFragment;

	public Handler handler = new FragmentRemoveHandler(this);

	public static int screenWidth = 0;
	public static int screenHeight = 0;

	ProgressDialog progressDialog;
	Vibrator vibrator;

	AsyncTask<Void, Void, Void> searchTask;

	void refreshSearchData(Context context) {
		ContentResolver resolver = context.getContentResolver();
		if (searchTask != null) {
			searchTask.cancel(false);
		}
		searchTask = new SearchDataTask(this, resolver);
		searchTask.execute((Void[]) null);
	}

	void showNotification(String tickerText, int msgType) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher)
				.setTicker(tickerText).setWhen(System.currentTimeMillis());
		notification.setAutoCancel(true);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		String name = "";
		Bundle bundle = new Bundle();
		int unreadCount;
		switch (msgType) {
		case 3:
			intent.setClass(this, NotifyMsgListActivity.class);
			name = getString(R.string.name_system);
			unreadCount = DbManager.getRecentContactsDao()
					.load(RecentContacts.CONTACTS_ID_SYS).getUnreadNum();
			break;
		case 5:
			intent.setClass(this, WoweMsgCommonRemindActivy.class);
			bundle.putInt("msgtype", 5);
			bundle.putLong("contractid", RecentContacts.CONTACTS_ID_BOARDCAST);
			intent.putExtras(bundle);
			name = getString(R.string.name_broadcast);
			unreadCount = DbManager.getRecentContactsDao()
					.load(RecentContacts.CONTACTS_ID_BOARDCAST).getUnreadNum();
			break;
		case 8:
			intent.setClass(this, NetHelperActivity.class);
			name = getString(R.string.name_greennet);
			unreadCount = DbManager.getCommonApplicationsDao()
					.load(CommonApplications.CONTACTS_ID_NET).getUnreadNum();
			break;
		case 10:
			intent.setClass(this, WoweMsgCommonRemindActivy.class);
			bundle.putInt("msgtype", 10);
			bundle.putLong("contractid", RecentContacts.CONTACTS_ID_ENGLISH);
			intent.putExtras(bundle);
			name = getString(R.string.name_english);
			unreadCount = DbManager.getRecentContactsDao()
					.load(RecentContacts.CONTACTS_ID_ENGLISH).getUnreadNum();
			break;
		case 11:
			intent.setClass(this, WoweMsgCommonRemindActivy.class);
			bundle.putInt("msgtype", 11);
			bundle.putLong("contractid",
					SchoolServiceContract.CONTACTS_ID_SCHOOLNOTICE);
			intent.putExtras(bundle);
			name = getString(R.string.name_schoolnotice);
			unreadCount = DbManager.getSchoolServiceContractDao()
					.load(SchoolServiceContract.CONTACTS_ID_SCHOOLNOTICE)
					.getUnreadNum();
			break;
		case 13:
			name = getString(R.string.name_homework);
			intent.setClass(this, WoweMsgCommonRemindActivy.class);
			bundle.putInt("msgtype", 13);
			bundle.putLong("contractid",
					SchoolServiceContract.CONTACTS_ID_HOMEWORKREMIND);
			intent.putExtras(bundle);
			unreadCount = DbManager.getSchoolServiceContractDao()
					.load(SchoolServiceContract.CONTACTS_ID_HOMEWORKREMIND)
					.getUnreadNum();
			break;
		case 14:
			name = Configuration.isParVer() ? getString(R.string.name_result_parent)
					: getString(R.string.name_result_teacher);
			intent.setClass(this, WoweCommonDialogMsgActivity.class);
			bundle.putInt("msgtype", 14);
			bundle.putLong("contractid", RecentContacts.CONTACTS_ID_GRADEREMIND);
			intent.putExtras(bundle);
			unreadCount = DbManager.getSchoolServiceContractDao()
					.load(SchoolServiceContract.CONTACTS_ID_GRADEREMIND)
					.getUnreadNum();
			break;
		case 15:
			name = getString(R.string.name_emergencynotice);
			intent.setClass(this, WoweMsgCommonRemindActivy.class);
			bundle.putInt("msgtype", 15);
			bundle.putLong("contractid",
					RecentContacts.CONTACTS_ID_EMERGENCYNOTICE);
			intent.putExtras(bundle);
			unreadCount = DbManager.getRecentContactsDao()
					.load(RecentContacts.CONTACTS_ID_EMERGENCYNOTICE)
					.getUnreadNum();
			break;
		case 16:
			name = getString(R.string.name_educationmsg);
			intent.setClass(this, WoweMsgCommonRemindActivy.class);
			bundle.putInt("msgtype", 16);
			bundle.putLong("contractid",
					RecentContacts.CONTACTS_ID_EDUCATIONINFO);
			intent.putExtras(bundle);
			unreadCount = DbManager.getRecentContactsDao()
					.load(RecentContacts.CONTACTS_ID_EDUCATIONINFO)
					.getUnreadNum();
			break;
		case 17:
			name = getString(R.string.name_signonoff);
			intent.setClass(this, SignOnOffListActivity.class);
			bundle.putInt("msgtype", 17);
			bundle.putLong("contractid",
					RecentContacts.CONTACTS_ID_SIGNONOFFINFO);
			intent.putExtras(bundle);
			unreadCount = DbManager.getSchoolServiceContractDao()
					.load(SchoolServiceContract.CONTACTS_ID_SIGNONOFFINFO)
					.getUnreadNum();
			break;
		case 18:
			intent.setClass(this, WoweCommonDialogMsgActivity.class);
			bundle.putInt("msgtype", 18);
			bundle.putLong("contractid", RecentContacts.CONTACTS_ID_WOWETEAM);
			intent.putExtras(bundle);
			name = getString(R.string.name_woweteams);
			unreadCount = DbManager.getRecentContactsDao()
					.load(RecentContacts.CONTACTS_ID_WOWETEAM).getUnreadNum();
			break;
		default:
			intent.setClass(this, StartActivity.class);
			unreadCount = 0;
			break;
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setContentIntent(pendingIntent);
		if (getSharedPreferences(
				getResources().getString(R.string.shardpreference_sound),
				Context.MODE_PRIVATE).getBoolean("sound", true)) {
			notification.setDefaults(Notification.DEFAULT_SOUND);
		}
		if (unreadCount == 0) {
			notification.setContentTitle("学习助手").setContentText("您还有消息未读");
		} else {
			notification.setContentTitle("学习助手").setContentText("您还有"
					+ unreadCount + "条" + name + "消息未读");
		}
		if (getSharedPreferences(
				getResources().getString(R.string.shardpreference_vibrate),
				Context.MODE_PRIVATE).getBoolean("vibrate", true)) {
			vibrator.vibrate(500);
		}
		notificationManager.notify(999, notification.build());
		if (Util.isAppInBackground(this)) {
			new Handler().postDelayed(new DelayedNotifyRunnable(this), 3000);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tabs_pager);

		getSupportActionBar().setLogo(R.drawable.ic_launcher);
		if (getIntent().getExtras() != null) {
			Intent intent = new Intent();
			Bundle bd = new Bundle();
			switch (getIntent().getExtras().getInt("msgtype")) {
			case 3:
				intent.setClass(this, NotifyMsgListActivity.class);
				startActivity(intent);
				break;
			case 5:
				intent.setClass(this, WoweMsgCommonRemindActivy.class);
				bd.putInt("msgtype", 5);
				intent.putExtras(bd);
				startActivity(intent);
				break;
			case 8:
				intent.setClass(this, NetHelperActivity.class);
				startActivity(intent);
				break;
			case 11:
				intent.setClass(this, WoweMsgCommonRemindActivy.class);
				bd = new Bundle();
				bd.putInt("msgtype", 11);
				intent.putExtras(bd);
				startActivity(intent);
				break;
			case 13:
				intent.setClass(this, WoweMsgCommonRemindActivy.class);
				bd = new Bundle();
				bd.putInt("msgtype", 13);
				intent.putExtras(bd);
				startActivity(intent);
				break;
			case 14:
				intent.setClass(this, WoweCommonDialogMsgActivity.class);
				bd = new Bundle();
				bd.putInt("msgtype", 14);
				intent.putExtras(bd);
				startActivity(intent);
				break;
			case 15:
				intent.setClass(this, WoweMsgCommonRemindActivy.class);
				bd = new Bundle();
				bd.putInt("msgtype", 15);
				intent.putExtras(bd);
				startActivity(intent);
				break;
			case 16:
				intent.setClass(this, WoweMsgCommonRemindActivy.class);
				bd = new Bundle();
				bd.putInt("msgtype", 16);
				intent.putExtras(bd);
				startActivity(intent);
				break;
			case 17:
				intent.setClass(this, SignOnOffListActivity.class);
				bd = new Bundle();
				bd.putInt("msgtype", 17);
				intent.putExtras(bd);
				startActivity(intent);
				break;

			}

		}

		viewPager = (ViewPager) findViewById(R.id.pager);
		messagesFragment = new WoweMessagesFrament();
		if (Configuration.isTechVer())
			teacherPlugFragment = new WoweTeacherPlugFrament();
		else
			parentPlugFragment = new WoweParentPlugFrament();
		contractFragment = new WoweContractFrament();

		TabsPagerAdapter adapter = new TabsPagerAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);

		View group = indicator.getChildAt(0);
		messageBadge = new BadgeView(this,
				((ViewGroup) group).getChildAt(0));
		messageBadge.setBadgePosition(2);
		messageBadge.setBadgeMargin(15, 10);
		messageBadge.hide();
		pluginBadge = new BadgeView(this,
				((ViewGroup) group).getChildAt(1));
		pluginBadge.setBadgePosition(2);
		pluginBadge.setBadgeMargin(15, 10);
		pluginBadge.hide();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.solderia.mysmile.closedialog");
		filter.addAction("com.solderia.smile.newmessage.broadcast");
		filter.addAction("com.solderia.smile.contentprovider");
		filter.addAction("com.solderia.smile.updateunreadcount");
		registerReceiver(messageReceiver, filter);

		if (vibrator == null) {
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}

		searchFragment = new CursorLoaderListFragment();
		fragmentManager = getSupportFragmentManager();
		if (fragmentManager.findFragmentById(android.R.id.content) == null) {
			fragmentManager.beginTransaction()
					.add(android.R.id.content, searchFragment).commit();
			fragmentManager.beginTransaction().hide(searchFragment).commit();
		}

		userCombine = LogicManager.getUserLogic().getCurrentUserInfo();
		if (userCombine == null) {
			if (savedInstanceState != null) {
				userCombine = (VerboseFriendCombine) savedInstanceState
						.getSerializable("combine");
				LogicManager.getUserLogic().setCurrentUserInfo(userCombine);
			}
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClass(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(intent);
			sendBroadcast(new Intent("com.solderia.mysmile.closedialog"));
		} else {
			String url = userCombine.getIconName();
			if (url != null && url.startsWith("http")) {
				imageLoader.displayImage(url, new ImageView(this),
						SmileApplication.displayOptions,
						new ImageLoadFailListener(this));
			}

			SharedPreferences preference = getSharedPreferences(
					getResources()
							.getString(R.string.shardpreference_newuserguide),
					Context.MODE_PRIVATE);
			boolean isWeclomeMsgSent = preference.getBoolean("welcomemsg",
					false);
			if (!isWeclomeMsgSent) {
				long currentTime = System.currentTimeMillis() / 1000;
				CommonMsg.Builder msg = CommonMsg.newBuilder();
				msg.setUint64MsgId(1000000000);
				msg.setUint64FromUid(10000);
				msg.setUint32MsgType(MessageType.MT_WoweTeam);
				msg.setUint32ContentType(ContentType.CT_Text);
				msg.setUint64Time(currentTime);

				WoweTeam.Builder teamMsg = WoweTeam.newBuilder();
				if (Configuration.isParVer()) {
					teamMsg.setStrText(getString(R.string.welcome_parent));
				} else
					teamMsg.setStrText(getString(R.string.welcome_teacher));

				msg.setMsgWoweteamInfo(teamMsg.build());
				DbManager.getCommonMsgDao().insertOrReplace(msg.build());

				RecentContacts contact = DbManager.getRecentContactsDao().load(
						RecentContacts.CONTACTS_ID_WOWETEAM);
				int unreadCount = contact != null ? contact.getUnreadNum() : 0;
				RecentContacts newContact = new RecentContacts(
						RecentContacts.CONTACTS_ID_WOWETEAM,
						MessageType.MT_WoweTeam.getNumber(), 1000000000L, "",
						currentTime, ++unreadCount);
				DbManager.getRecentContactsDao().insertOrReplace(newContact);

				msg = CommonMsg.newBuilder();
				msg.setUint64MsgId(1000000001);
				msg.setUint64FromUid(10000);
				msg.setUint32MsgType(MessageType.MT_EnglishInfo);
				msg.setUint32ContentType(ContentType.CT_Text);
				msg.setUint64Time(currentTime);

				EnglishInfo.Builder englishInfo = EnglishInfo.newBuilder();
				englishInfo.setStrTitle("欢迎使用学习助手·英语口语训练");
				englishInfo
						.setStrPicUrl("http://www.school-app.example/res_base/jeecms_com_www/default/english/img/defaultEnglish.jpg");
				englishInfo.setStrWebUrl("http://www.school-app.example/images/676.htm");
				msg.setMsgEnglishInfo(englishInfo.build());
				DbManager.getCommonMsgDao().insertOrReplace(msg.build());

				RecentContacts contactEnglish = DbManager.getRecentContactsDao()
						.load(RecentContacts.CONTACTS_ID_ENGLISH);
				unreadCount = contactEnglish != null ? contactEnglish
						.getUnreadNum() : 0;
				RecentContacts contactEnglishNew = new RecentContacts(
						RecentContacts.CONTACTS_ID_ENGLISH,
						MessageType.MT_EnglishInfo.getNumber(), 1000000001L, "",
						currentTime, ++unreadCount);

				DbManager.getRecentContactsDao().insertOrReplace(contactEnglishNew);

				Editor editor = preference.edit();
				editor.putBoolean("welcomemsg", true);
				editor.commit();
			}

			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;

			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("正在退出");
			progressDialog.setCancelable(false);

			// 判断是否从后台弹出窗口那边弹出的
			if (getIntent().getStringExtra("popwindowurl") != null) {
				Intent popWindowIntent = new Intent(this,
						CommonWebviewActivity.class);
				popWindowIntent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				Bundle popBundle = new Bundle();
				popBundle.putString("title", getString(R.string.app_name));
				popBundle.putString("url",
						getIntent().getStringExtra("popwindowurl"));
				popWindowIntent.putExtras(popBundle);
				startActivity(popWindowIntent);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_shecklock_menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			if (messageReceiver != null) {
				unregisterReceiver(messageReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (fragmentManager.findFragmentById(android.R.id.content)
					.isVisible()) {
				fragmentManager.beginTransaction().hide(searchFragment)
						.commit();
				fragmentManager.findFragmentById(android.R.id.content).getView()
						.setBackgroundResource(R.drawable.msgimg_mask2);
				searchAdapter.swapCursor(null);

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						0);
				return true;
			} else {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:
			fragmentManager.beginTransaction().show(searchFragment).commit();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		cancelNotification();
		MobclickAgent.onResume(this);
	}

	final void cancelNotification() {
		NotificationManager nMgr = (NotificationManager) getSystemService(SherlockFragmentActivity.NOTIFICATION_SERVICE);
		nMgr.cancel(999);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("combine", userCombine);
	}

	static FragmentManager fragmentManager;
	static CursorLoaderListFragment searchFragment;
	static SearchCursorAdapter searchAdapter;

	public static class CursorLoaderListFragment extends SherlockListFragment
			implements
			LoaderManager.LoaderCallbacks<Cursor> {

		Cursor cursor;
		String searchText;

		final String[] projection = { "_id", "data", "c_id", "type", "icon" };

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			setEmptyText("无结果");

			setHasOptionsMenu(true);

			searchAdapter = new SearchCursorAdapter(getActivity(),
					new String[] { "c_id", "data", "type", "icon" },
					new int[] { R.id.avatar_layout, R.id.content, R.id.image,
							R.id.image });

			setListAdapter(searchAdapter);

			setListShown(false);

			fragmentManager.findFragmentById(android.R.id.content).getView()
					.setBackgroundResource(R.drawable.msgimg_mask2);

			fragmentManager.findFragmentById(android.R.id.content).getView()
					.setOnClickListener(new HideSearchOnClickListener(this));

			getLoaderManager().initLoader(0, null, this);
		}

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			Uri baseUri = SearchProvider.MainTable.CONTENT_URI;

			if (StringUtil.isEmpty(searchText)) {
				searchText = "$$$$$$$$$";
				Constans.searchKeyword = "";

				fragmentManager.findFragmentById(android.R.id.content).getView()
						.setBackgroundColor(Color.TRANSPARENT);
				fragmentManager.findFragmentById(android.R.id.content).getView()
						.setBackgroundResource(R.drawable.msgimg_mask2);

			} else {
				fragmentManager.findFragmentById(android.R.id.content).getView()
						.setBackgroundResource(0);
				fragmentManager.findFragmentById(android.R.id.content).getView()
						.setBackgroundColor(Color.WHITE);
			}

			// Quotes are doubled so the search text stays inside the SQL literal
			String where = "data like '%" + searchText.replace("'", "''")
					+ "%'";

			CursorLoader cursorLoader = new CursorLoader(getActivity(),
					baseUri, projection, where, null, null);
			cursorLoader.setUpdateThrottle(2000);
			return cursorLoader;
		}

		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			MenuItem item = menu.findItem(R.id.action_search);
			View v = SearchViewCompat
					.newSearchView(((SherlockFragmentActivity) getActivity())
							.getSupportActionBar().getThemedContext());
			if (v != null) {
				((SearchView) v).setQueryHint("搜索联系人或者群组");
				((SearchView) v).setSearchableInfo(((SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE))
						.getSearchableInfo(getActivity().getComponentName()));
				((SearchView) v).setIconified(false);
				SearchViewCompat.setOnQueryTextListener(v,
						new SearchQueryListener(this));
				((SearchView) v).setOnCloseListener(new SearchCloseListener(
						this));
				item.setActionView(v);
			}
		}

		@Override
		public void onDestroyView() {
			// Make sure we close the cursor
			if (null != searchAdapter && null != searchAdapter.getCursor()) {
				searchAdapter.getCursor().close();
			}
			super.onDestroyView();
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			int index = cursor.getColumnIndex("type");
			int index1 = cursor.getColumnIndex("c_id");
			String type = cursor.getString(index);
			String contactID = cursor.getString(index1);

			if (type.equals("group")) {
				Intent intent = new Intent(getActivity(), GroupDataActivity.class);
				intent.putExtra(FragmentTabsPager.SINGLE_CHAT_ID,
						Long.parseLong(contactID));
				startActivity(intent);
			} else if (type.equals("person")) {
				Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
				intent.putExtra(FragmentTabsPager.SINGLE_CHAT_ID,
						Long.parseLong(contactID));
				startActivity(intent);
			}

			FragmentTabsPager.fragmentManager.beginTransaction()
					.hide(FragmentTabsPager.searchFragment).commit();
			FragmentTabsPager.searchAdapter.swapCursor(null);

			fragmentManager.findFragmentById(android.R.id.content).getView()
					.setBackgroundResource(R.drawable.msgimg_mask2);

			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
			Constans.searchKeyword = searchText;
			searchAdapter.swapCursor(data);
			cursor = data;
			if (isResumed()) {
				setListShown(true);
			} else {
				setListShownNoAnimation(true);
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			searchAdapter.swapCursor(null);
		}
	}

	BadgeView messageBadge;
	BadgeView pluginBadge;

	final class TabsPagerAdapter extends FragmentPagerAdapter implements
			IconPagerAdapter {
		public TabsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getIconResId(int index) {
			return ICONS[index % ICONS.length];
		}

		@Override
		public final int getCount() {
			return CONTENT.length;
		}

		@Override
		public final Fragment getItem(int position) {
			switch (position) {
			case 0:
				return messagesFragment;
			case 1:
				if (Configuration.isTechVer())
					return teacherPlugFragment;
				else
					return parentPlugFragment;
			case 2:
				return contractFragment;
			default:
				break;
			}
			return null;
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return CONTENT[position % CONTENT.length].toUpperCase();
		}
	}

	private VerboseFriendCombine userCombine;

	private BroadcastReceiver messageReceiver = new UnreadReceiver(this);

}
