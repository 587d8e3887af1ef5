/*
 * Lists sign-in and sign-out reminder messages grouped by day in an expandable list. loadMessages
 * asks the message manager for one message per date with type argument 17 and turns each into a
 * date group. It then loads that date's messages as child rows, marking the first group and the
 * first child row found. onCreate clears the related unread counters, fills the shared
 * statusGroups list, hands it to the adapter and expands every group. A long-press delete removes
 * one message and refills the same list in place. A receiver registered for the new-message action
 * is unregistered in onDestroy.
 */
package com.solderia.mysmile.myview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.RecentContacts;
import com.solderia.logic.module.SchoolServiceContract;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.mysmile.adapter.SignOnOffMsgAdapter;
import com.solderia.mysmile.model.OneStatusEntity;
import com.solderia.mysmile.model.TwoStatusEntity;
import com.solderia.smile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SignOnOffListActivity extends BaseActionbarActivity {
	private static final String TAG = "SignOnOffListActivity";
	/**
	 * Action that the receiver listens for; NewMessageBroadcastAction is another name for the same
	 * string.
	 */
	static final String REFRESH_ACTION = "com.solderia.smile.newmessage.broadcast";
	static final String NewMessageBroadcastAction = REFRESH_ACTION;
	private ExpandableListView listView;
	/**
	 * The adapter holds this exact list, so refreshes must clear and refill it rather than assign
	 * a new list.
	 */
	List<OneStatusEntity> statusGroups;
    SignOnOffMsgAdapter adapter;
	private BroadcastReceiver receiver2;
	private Context context;

	/**
	 * Needs listView already found, since it hides the list when there are no date groups.
	 */
	final void loadMessages() {
		List<Message.CommonMsg> list = LogicManager.getMessageManager()
				.loadRemindCommonMsgsGroupbyDate(17);
		if (list.size() == 0) {
			listView.setVisibility(View.GONE);
		} else
			listView.setVisibility(View.VISIBLE);

		int size = 0;
		int zz = 0;
		for (Message.CommonMsg  entity : list) {
			OneStatusEntity localOneStatusEntity1 = new OneStatusEntity();

			// The stored time is scaled by 1000 to milliseconds before SimpleDateFormat formats
			// it.
			long longtime = entity.getUint64Time() * 1000;
			SimpleDateFormat s = new SimpleDateFormat("MM月dd日");
			localOneStatusEntity1.setDate(s.format(longtime));
			// Only the first group gets firstInDay true, because size becomes 1 after it and never
			// changes again.
			if (size == 0) {
				localOneStatusEntity1.setFirstInDay(true);
				size++;
			} else {
				localOneStatusEntity1.setFirstInDay(false);
			}
			List<TwoStatusEntity> list1 = new ArrayList<>();
			// The "MM-dd" string selects that day's messages, while the "MM月dd日" text above is
			// only the label.
			List<Message.CommonMsg> list2 = LogicManager.getMessageManager()
					.loadRemindCommonMsgsTime(17,
							new SimpleDateFormat("MM-dd")
							.format(entity.getUint64Time() * 1000));
			for (Message.CommonMsg es : list2) {
				TwoStatusEntity entity1 = new TwoStatusEntity();
				entity1.setText(es.getMsgRichInfo().getStrText());
				entity1.setSubtitle("暂无");
				entity1.setMsgId(es.getUint64MsgId());
				// Highlights only the first child row found, because zz becomes 1 after it; if the
				// first day has no rows, the first row of a later day is highlighted instead.
				if (zz == 0 && size == 1) {
					entity1.setHighlighted(true);
					zz++;
				} else
					entity1.setHighlighted(false);
				list1.add(entity1);
			}

			localOneStatusEntity1.setEntries(list1);
			statusGroups.add(localOneStatusEntity1);

		}

	}
	
	/**
	 * Treats any menu item whose order is not Menu.FIRST as a delete. The group and child indices
	 * are read from the item's group id and item id, and those indices must still match
	 * statusGroups. After deletion the list is rebuilt and the adapter is notified. The method
	 * returns false after a delete and true otherwise.
	 */
	public boolean onContextItemSelected(MenuItem paramMenuItem)
	  {
		boolean ret=true; 
	    if (paramMenuItem.getOrder() != Menu.FIRST) {
	    	int childPos = paramMenuItem.getItemId();
	    	int groupPos = paramMenuItem.getGroupId();
	    	TwoStatusEntity twostatus = statusGroups.get(groupPos).getEntries().get(childPos);
	    	long msgid=twostatus.getMsgId();
	    	LogicManager.getMessageManager().deleteCommonMsg(msgid);
	    	// Clearing first stops loadMessages from appending duplicate groups after the old
	    	// ones.
	    	statusGroups.clear();
	    	loadMessages();   
	    	adapter.notifyDataSetChanged();
	    	ret= false;
	    }
		return ret;
	  }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View localView = this.actionBar.getCustomView();
		((ImageView) localView.findViewById(R.id.logo_area))
				.setVisibility(View.GONE);
		((TextView) localView.findViewById(R.id.title_area))
				.setText(getString(R.string.name_signonoff));
		setContentView(R.layout.signonofflist);
		LogicManager.getContactManager().clearSchoolServiceRecentContactUnreadNum(
				SchoolServiceContract.CONTACTS_ID_SIGNONOFFINFO);
		LogicManager.getContactManager().clearRecentContactUnreadNum(
				RecentContacts.CONTACTS_ID_SCHOOLNOTICE);
		
		context=this;
		listView = (ExpandableListView) findViewById(R.id.expandlist);// 找到控件
		statusGroups = new ArrayList();
		// Filled before the adapter is created, so the first draw already shows the messages.
		loadMessages();
		adapter = new SignOnOffMsgAdapter(context, statusGroups);
		listView.setAdapter(adapter);
		listView.setGroupIndicator(null);// 设置图标
		// With all groups still collapsed the item count equals the group count, and the bound is
		// fixed before expanding so the added child rows do not extend the loop.
		int groupCount = listView.getCount();// 获取分组数量
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);// 展开分组
		}
		listView.setOnGroupClickListener(new SignOnOffGroupClickListener(this));// 监听分组

		receiver2=new SignOnOffReceiver(this);
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction(NewMessageBroadcastAction);
		// A failed registration is ignored, so the screen still opens without live refresh.
		try {
			registerReceiver(receiver2, intentFilter2);
		} catch (Exception localException2) {
		}		
	}

	protected void onDestroy() {
		// Exceptions are swallowed so that unregistering a receiver that was never registered
		// cannot stop super.onDestroy from running.
		try {
			if (receiver2 != null)
				unregisterReceiver(receiver2);
			
		} 
		catch (Exception e) {
		}
		super.onDestroy();
	}

}
