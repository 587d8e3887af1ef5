/*
 * Lists network guard messages. onCreate registers a NetHelperPushReceiver for PUSH_ACTION, loads
 * stored messages from LogicManager into the shared messages list, and starts polling with a
 * NetHelperHandler bound to this activity. MessageAdapter reads that list field on every call, so
 * replacing or editing the list and then notifying the adapter updates the rows. A context menu
 * action deletes a message from storage and from the list. onResume shows either the list or the
 * empty view, and onDestroy unregisters the receiver.
 */
package com.solderia.smile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.logic.module.Message.NetGuardInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NetHelperActivity extends BaseActivity  implements OnClickListener{
	
	private static final String TAG = "NetHelperActivity";
	/**
	 * Broadcast action the push receiver is registered for; broadcastAction holds the value used
	 * in the filter.
	 */
	public static final String PUSH_ACTION = "com.solderia.smile.nethelper.push";
	String broadcastAction = PUSH_ACTION;

	/** 消息列表*/
	List<CommonMsg> messages = new ArrayList<Message.CommonMsg>();
    
	ListView listView;
	MessageAdapter adapter;
	LinearLayout emptyView;

	/**
	 * Passed to pollNetGuardInfo, so poll results are delivered through this handler, which holds
	 * this activity.
	 */
	private Handler handler = new NetHelperHandler(this);

	static String formatTime(long time) {
		// Takes milliseconds; a new formatter is built on each call, and the pattern yields date
		// and time down to seconds.
		return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(Long.valueOf(time));
	}
	
	@Override
	public void onClick(View v) {
		// There are no cases, so every click falls through to default and nothing happens.
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item.getMenuInfo();
		int position = menuInfo.position;
		// A menu item with order 1 does nothing. Any other order deletes the long-pressed message
		// by id in LogicManager, removes it from the list and refreshes. The position indexes
		// messages directly because the adapter maps rows one-to-one.
		switch (item.getOrder()) {
		case 1:
			break;
		default:
			CommonMsg msg = messages.get(position);
			LogicManager.getInstance().deleteCommonMsg(msg.getUint64MsgId());
			messages.remove(position);
			adapter.notifyDataSetChanged();
			break;
		}
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nethelper);
		
		//设置标题栏
		View view = actionBar.getCustomView();
		ImageView logo = (ImageView)view.findViewById(R.id.logo_area);
		logo.setVisibility(View.GONE);
		TextView titleText = (TextView) view.findViewById(R.id.title_area);
		titleText.setText(getString(R.string.name_greennet));
		
		emptyView = (LinearLayout) findViewById(R.id.nomessage);
		// The empty view stays shown until onResume decides between it and the list.
		emptyView.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.listview);
		receiver = new NetHelperPushReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(broadcastAction);
		try {
			// A failed registration is ignored; onDestroy still tries to unregister and ignores
			// that failure too.
			registerReceiver(this.receiver, filter);
		} catch (Exception e) {
		}
		listView.setOnItemClickListener(new NetHelperItemClickListener(this));
		listView.setOnCreateContextMenuListener(new NetHelperContextMenuListener(this));
		// The adapter is created before messages is replaced below; it still sees the new list
		// because it reads the field on each call.
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		showProgress("数据读取中,请稍候...");
		// Replaces the initial empty list with the stored messages.
		messages = LogicManager.getInstance().loadNetGuardCommonMsgs();
		LogicManager.getInstance().pollNetGuardInfo(handler);
	}

	private BroadcastReceiver receiver ;
	@Override
	protected void onDestroy() {
		try {
		if(receiver != null)
			unregisterReceiver(receiver);
		
		} catch (Exception e) {
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		
		// onResume runs after onCreate, so this choice reflects the messages loaded there. The
		// adapter is refreshed only when messages exist.
		if ((messages.size() > 0)) {
			if (adapter != null) {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}	
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		super.onResume();
	}

	
	final class ViewHolder {
		TextView timeView;
		TextView contentView;
	}
	
	final class MessageAdapter extends BaseAdapter {
		Context context;
		
		public MessageAdapter(Context context) {
			this.context = context;
		}

		@Override
		public final int getCount() {
			// A null list is treated as empty.
			return messages == null ? 0 : messages.size();
		}

		@Override
		public final Object getItem(int position) {
			return messages == null ? null : messages.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			
			
			final CommonMsg msg=(CommonMsg) getItem(position);
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.nethelper_item, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			NetGuardInfo info = msg.getMsgMoitorMsg();
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			// The stored time is in seconds and is scaled to milliseconds for formatting; for
			// example, 90 becomes 90000.
			holder.timeView.setText(formatTime(msg.getUint64Time() * 1000L));
			holder.contentView = (TextView) convertView.findViewById(R.id.content);
			holder.contentView.setText(info.getStrReportInfo());
			return convertView;
		}
	}
}
