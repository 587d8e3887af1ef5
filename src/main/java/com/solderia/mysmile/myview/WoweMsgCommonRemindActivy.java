/*
 * Shows one category of reminder messages, picked by the integer "msgtype" extra, as a list with a
 * title and an empty-state background that depend on that type. onCreate reads the extras, clears
 * unread counts for the contact, registers a new-message receiver, binds the adapter to msgList
 * and fills it through refreshList. A context-menu delete looks up the messages behind a group by
 * that group's time, formatted to the minute, then removes one and reloads the list. Options-menu
 * items, added only for types 16 and 10, open other screens.
 */
package com.solderia.mysmile.myview;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.solderia.logic.LogicManager;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.mysmile.adapter.MtBordcastListAdapter;
import com.solderia.smile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WoweMsgCommonRemindActivy extends BaseActionbarActivity {
	private static final String TAG = "WoweHomeworkRemindActivy";

	private ListView listView;
	private int msgType;
	private TextView titleView;
	private List<CommonMsg> groupedMsgs = new ArrayList<CommonMsg>();
	private BroadcastReceiver receiver3;
	/**
	 * The adapter is built on this exact instance, so refreshList clears and refills it in place
	 * instead of replacing it; a new list would leave the adapter showing stale rows.
	 */
	List<CommonMsg> msgList = new ArrayList<CommonMsg>();
	private RelativeLayout listLayout;
	MtBordcastListAdapter adapter;
	Long contractId ;

	private int position = 0;

	private Handler handler = new CommonRemindHandler(this);

	/**
	 * Reloads the groups for msgType and copies them into msgList. It then hides the ListView when
	 * there are none and sets the title, plus an empty background for types 5, 13, 11, 17 and 14.
	 * Other type values leave the title untouched.
	 */
	final void refreshList(){
		groupedMsgs = LogicManager.getMessageLogic().loadRemindCommonMsgsGroupbyMins(msgType);

		msgList.clear();
		for(CommonMsg t : groupedMsgs){
			msgList.add(t);
		}

		if(msgList.size() == 0){
			listView.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.VISIBLE);
		}

		switch (msgType) {
		case 5:
			titleView.setText(getString(R.string.name_broadcast));
			if(msgList.size() == 0){
				listLayout.setBackgroundResource(R.drawable.msg_brocast_empty);
			}
			break;
		case 15:
			titleView.setText(getString(R.string.name_emergencynotice));
			break;
		case 13:
			titleView.setText(getString(R.string.name_homeworkremind));
			if(msgList.size() == 0)
				listLayout.setBackgroundResource(R.drawable.msg_homeworkremind_empty);
			break;
		case 11:
			titleView.setText(getString(R.string.name_schoolnotice));
			if(msgList.size() == 0)
				listLayout.setBackgroundResource(R.drawable.msg_schoolnotice_empty);
			break;
		case 17:
			titleView.setText(getString(R.string.name_signonoff));
			if(msgList.size() == 0)
				listLayout.setBackgroundResource(R.drawable.msg_signonoff_empty);
			break;
		case 14:
			if (Configuration.isParVer()) {
				titleView.setText(getString(R.string.name_result_parent));
			} else {
				titleView.setText(getString(R.string.name_result_teacher));
			}
			if (msgList.size() == 0)
				listLayout.setBackgroundResource(R.drawable.msg_result_empty);
			break;
		case 10:
			titleView.setText("英语口语训练");
			titleView.setText(getString(R.string.name_english));
			break;
		case 16:
			titleView.setText(getString(R.string.name_educationmsg));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// pos is the row inside the pressed item's sub-list, while the item id picks the group in
		// msgList, so both must come from the same menu build.
		int pos = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		// Items with order 1 are ignored here but still consume the event.
		if(item.getOrder() != 1){
			int index = item.getItemId();
			CommonMsg grandMsg = msgList.get(index);

			// The stored time is in seconds and the formatter needs milliseconds, so 1,000 s
			// becomes 1,000,000 ms before formatting as "MM-dd HH:mm" to fetch every message in
			// that minute.
			List<CommonMsg> subMsgList = LogicManager.getMessageLogic().loadRemindCommonMsgsTime(msgType,new SimpleDateFormat("MM-dd HH:mm").format(grandMsg.getUint64Time() * 1000L));
			LogicManager.getMessageLogic().deleteCommonMsg(subMsgList.get(pos).getUint64MsgId());
			refreshList();
			// refreshList refilled msgList in place, so the adapter must be told its data changed.
			adapter.notifyDataSetChanged();
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The action bar's custom view is fetched before setContentView, and its title TextView is
		// kept for refreshList.
		View titleView = this.actionBar.getCustomView();
		ImageView bt1 = (ImageView) titleView.findViewById(R.id.logo_area);
		bt1.setVisibility(View.GONE);
		this.titleView = (TextView) titleView.findViewById(R.id.title_area);

		setContentView(R.layout.activity_nodivider_list);

		// The activity must be started with extras that hold both keys; getInt and getLong fall
		// back to 0 when a key is absent.
		msgType = getIntent().getExtras().getInt("msgtype");
		contractId = getIntent().getExtras().getLong("contractid");
		LogicManager.getFriendLogic().clearSchoolServiceRecentContactUnreadNum(contractId);
		LogicManager.getFriendLogic().clearRecentContactUnreadNum(contractId);

		listLayout = (RelativeLayout)findViewById(R.id.list_layout);
		listView = (ListView) findViewById(R.id.pluglistview);

		receiver3 = new CommonRemindReceiver(this);
		IntentFilter filter3 = new IntentFilter();
		filter3.addAction(newMessageBroadcastAction);
		try{
			// A failed registration is swallowed, so the screen still opens without live updates.
			this.registerReceiver(receiver3, filter3);} catch (Exception e) {}

		// The adapter must exist before refreshList runs, since refreshList fills the list the
		// adapter reads.
		adapter = new MtBordcastListAdapter(this,msgType,msgList);
		listView.setAdapter(adapter);

		refreshList();
	}

	@Override
	protected void onDestroy() {
		try{
			// Unregistering is wrapped so a receiver that never registered does not stop teardown.
			if(receiver3!=null) unregisterReceiver(receiver3);} catch (Exception e) {}
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Type 16 gets item id 1 and type 10 gets item id 2; onOptionsItemSelected branches on
		// these ids.
		if (msgType == 16) {
			menu.add(Menu.NONE, 1, 0, "进入首页").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		} else if (msgType == 10) {
			menu.add(Menu.NONE, 2, 0, "进入首页").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Id 0 opens the scores web page with msgtype 14 and keeps this screen open, unlike ids 1
		// and 2, which finish it.
		if(item.getItemId() == 0){
			Intent intent =new Intent();  
            intent.setClass(this, WoweWebviewActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("url", Configuration.getPostUrl()+"/scores/parentscorem.do?");
            bundle.putInt("msgtype", 14);
            intent.putExtras(bundle); 
            startActivity(intent);
        }else if(item.getItemId() == 1){
        	Intent intent =new Intent();
            intent.setClass(this, WoweEducationWelcomePageActivity.class);
            startActivity(intent); 
            finish();
		}else if(item.getItemId() == 2){
			Intent intent =new Intent();
            intent.setClass(this, WoweWebviewActivity.class);
            Bundle bundle=new Bundle();
            // The parent build and the teacher build load different pages under the same post URL.
            if(Configuration.isParVer()){
            	bundle.putString("url", Configuration.getPostUrl()+"/order/shopAndroidAct.do?");
            }else{
            	bundle.putString("url", Configuration.getPostUrl()+"/order/englishtea.do?");
            }
            bundle.putInt("msgtype", 10);
            intent.putExtras(bundle); 
            startActivity(intent); 
            finish();
        }
		return super.onOptionsItemSelected(item);
	}
}
