/*
 * Shows a list of system notifications and verification requests that the message logic loads when
 * the activity is created. The inner adapter reads the shared messages list and shows each entry's
 * date, time and text. A context menu item removes a message from storage and from the list, then
 * refreshes the adapter. indexOfMessage and the date helpers are static and take the activity or a
 * time value.
 */
package com.solderia.smile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;
import com.solderia.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NotifyMsgListActivity extends com.solderia.smile.BaseActivity implements View.OnClickListener {
	private ListView listView;
	NotifyMsgAdapter adapter;

	/**
	 * The adapter, the context-menu delete and indexOfMessage all use this list. onCreate replaces
	 * it with the loaded messages.
	 */
	List<Message.CommonMsg> messages = new ArrayList<Message.CommonMsg>();
	// 起始时间是0
	long lastMsgTime = 0;
	Handler handler = new NotifyMessageHandler(this);

	// 按消息ID查找列表位置，找不到返回-1
	static int indexOfMessage(NotifyMsgListActivity activity, long msgId) {
		String idText = String.valueOf(msgId);
		for (int i = 0; i < activity.messages.size(); i++) {
			Message.CommonMsg msg = activity.messages.get(i);
			if (String.valueOf(msg.getUint64MsgId()).equals(idText)) {
				return i;
			}
		}
		return -1;
	}

	static String formatDate(long time) {
		// A new formatter is built on each call, and the Long is read as epoch milliseconds in the
		// default time zone.
		return new SimpleDateFormat("MM月dd日").format(Long.valueOf(time));
	}

	static String formatTime(long time) {
		return new SimpleDateFormat("HH:mm").format(Long.valueOf(time));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The list is loaded before the adapter is built, so the first layout pass already has
		// data.
		messages = LogicManager.getMessageLogic().loadSystemAndVerifyCommonMsgs();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifymsglist);
		listView = (ListView) super.findViewById(R.id.listview);
		adapter = new NotifyMsgAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnCreateContextMenuListener(new NotifyContextMenuListener(this));
		listView.setOnItemClickListener(new NotifyItemClickListener(this));

		// actionBar comes from BaseActivity; the logo image is hidden and the title is set to the
		// system name.
		View actionbar = actionBar.getCustomView();
		ImageView alarmImg = (ImageView) actionbar.findViewById(R.id.logo_area);
		alarmImg.setVisibility(View.GONE);
		TextView logo = (TextView) actionbar.findViewById(R.id.title_area);
		logo.setText(getString(R.string.name_system));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

	final class NotifyMsgAdapter extends BaseAdapter {
		private Context context;

		public NotifyMsgAdapter(Context context) {
			this.context = context;
		}

		private Message.CommonMsg getMessage(int position) {
			return messages.get(position);
		}

		@Override
		public final int getCount() {
			return messages.size();
		}

		@Override
		public final Object getItem(int arg0) {
			return getMessage(arg0);
		}

		@Override
		public final long getItemId(int id) {
			// The row position serves as the item id.
			return id;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when none is recycled; otherwise the holder stored in the
			// tag is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.notifymsglist_item, null);
				holder = new ViewHolder();
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.content);
				holder.iconView = (TextView) convertView.findViewById(R.id.di);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Message.CommonMsg msg = getMessage(position);
			// The stored time is in seconds, so it is multiplied by 1000; a value of 60 becomes
			// 60000 ms. Date and time are joined by a tab.
			holder.timeView.setText(formatDate(msg.getUint64Time() * 1000L)
					+ "\t"
					+ formatTime(msg.getUint64Time() * 1000L));
			// A system notice shows its notify text, and any other message is treated as a
			// verification request. Both cases use the same icon.
			if (msg.hasMsgSystemInfo()) {
				Message.SysNotify notify = msg.getMsgSystemInfo();
				holder.contentView.setText(notify.getStrNotifyInfo());
				holder.iconView.setBackgroundResource(R.drawable.message_system);
			} else {
				Message.VerifyRequest verify = msg.getMsgVerifyReq();
				holder.contentView.setText(verify.getStrVerifyInfo());
				holder.iconView.setBackgroundResource(R.drawable.message_system);
			}
			return convertView;
		}

		final class ViewHolder {
			TextView timeView;
			TextView contentView;
			TextView iconView;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The adapter position is also the index into messages.
		int position = info.position;

		// Items with order 1 do nothing, yet the method still returns true and consumes the
		// selection.
		if (item.getOrder() != 1) {
			// 数据库删除
			LogicManager.getMessageLogic().deleteCommonMsg(messages.get(position).getUint64MsgId());
			messages.remove(position);
			// 刷新界面
			adapter.notifyDataSetChanged();
			Util.showToast(this, "删除成功");
		}
		return true;
	}
}
