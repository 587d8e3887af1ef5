package com.solderia.smile;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.solderia.logic.LogicManager;
import com.solderia.logic.managers.messagemanager.MessageManager;
import com.solderia.logic.module.Message;
import com.solderia.smile.util.AsyncImageLoader;
import com.solderia.smile.util.ViewCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * School notices: the stored broadcast messages, pulled again from the server on open.
 */
public class NotificationActivity extends BaseActivity {

	public static final String REFRESH_ACTION = MessageManager.NEW_MESSAGE_BROADCAST;

	List<Message.CommonMsg> messages;
	BaseAdapter adapter;
	View emptyView;
	ListView listView;
	private BroadcastReceiver receiver;
	private ImageLoaderHelper imageLoaderHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification);
		listView = (ListView) findViewById(R.id.notification_list);
		emptyView = findViewById(R.id.notification_empty);
		imageLoaderHelper = new ImageLoaderHelper(this);
		messages = LogicManager.getMessageLogic().loadBroadcastCommonMsgs();
		adapter = new NotificationAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NotificationItemClickListener(this));
		emptyView.setVisibility(messages.size() > 0 ? View.GONE : View.VISIBLE);
		receiver = new NotificationBroadcastReceiver(this);
		registerReceiver(receiver, new IntentFilter(REFRESH_ACTION));
		Handler handler = new NotificationHandler(this);
		showProgressDialog("正在拉取通知,请稍候");
		LogicManager.getMessageLogic().pollAllUnreadInfo(handler);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	public static final class NotificationData {
		public long time;
	}

	static final class ImageLoaderHelper {
		final NotificationActivity activity;
		private final AsyncImageLoader loader = new AsyncImageLoader();

		ImageLoaderHelper(NotificationActivity activity) {
			this.activity = activity;
		}

		// The view is tagged with the URL so the callback finds it once the image arrives.
		final void load(ImageView imageView, String url) {
			imageView.setTag(url);
			Drawable drawable = loader.loadImage(url, new NotificationImageCallback(this));
			if (drawable != null) {
				imageView.setImageDrawable(drawable);
			}
		}
	}

	private final class NotificationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(NotificationActivity.this).inflate(R.layout.notification_item, null);
				convertView.setTag(new ViewCache(convertView));
			}
			ViewCache cache = (ViewCache) convertView.getTag();
			Message.CommonMsg msg = messages.get(position);
			Message.RichInfo info = msg.getMsgRichInfo();
			cache.getTimeCatalog().setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(msg.getUint64Time() * 1000L)));
			cache.getNotificationText().setText(info.getStrText());
			cache.getNotificationImage().setImageResource(R.drawable.pic_default_150);
			cache.getNotificationImage().setTag(null);
			if (info.getStrPicUrl().length() > 0) {
				imageLoaderHelper.load(cache.getNotificationImage(), info.getStrPicUrl());
			}
			return convertView;
		}
	}
}
