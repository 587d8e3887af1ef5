/*
 * Shows the stored chat history of one friend or one group as a scrollable list, with a search box
 * that filters it. onCreate reads the intent to choose group or one-to-one mode, loads the
 * conversation's messages and participants through LogicManager, and binds them to MessageAdapter.
 * While rows are drawn, the adapter queues voice and video downloads for incoming messages into
 * DownloadManager, loads picture thumbnails through ImageLoader, and renders contact cards into a
 * file cache. Typing a query replaces the message list and refreshes the adapter, and onDestroy
 * unregisters the download receiver and frees the media player.
 */
package com.solderia.smile;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;
import com.solderia.smile.util.BiaoqingUtil;
import com.solderia.smile.util.BitmapUtil;
import com.solderia.smile.util.DownloadReceiver;
import com.solderia.smile.util.ImageLoader;
import com.solderia.utils.FileHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.List;

/**
 * 聊天记录Activity
 */
public class ChatMsgHistoryActivity extends BaseActivity implements
		View.OnClickListener, SearchView.OnQueryTextListener,
		SearchView.OnSuggestionListener {
	private ListView listView;
	private Button prePageButton, nextPageButton;
	private EditText curPageEdit;
	private Button deleteButton;

	private int pageIndex = 1;

	private ImageLoader imageLoader;
	private DownloadManager downloadManager;
	private DownloadReceiver downloadReceiver;
	/**
	 * URLs already handed to DownloadManager by this activity instance; Set.add returns false for
	 * a repeat, so the download checks in getView enqueue each URL once however often a row is
	 * redrawn.
	 */
	private Set<String> queuedDownloads = new HashSet<String>();
	MediaPlayer mediaPlayer;
	/**
	 * Static, so the flag is shared by every instance of this activity and not only the one that
	 * owns mediaPlayer; resetPlaying clears it from outside.
	 */
	static boolean playing = false;

	MessageAdapter adapter;

	/**
	 * Replaced by the query methods while searching, so the adapter always reads this field and
	 * never keeps its own copy.
	 */
	private List<Message.CommonMsg> messages = new ArrayList<Message.CommonMsg>();
	// 如果是群聊，则该值有效
	private Data.GroupCombine groupCombine;
	private boolean isGroup = false;

	// 如果是单聊，则该值有效
	private Data.VerboseFriendCombine friendCombine;
	private List<Data.VerboseFriendCombine> friends = new ArrayList<Data.VerboseFriendCombine>();
	/**
	 * Built by rebuildEntries from friends, holding one entry per friend and then a final entry
	 * with id -1 and a null friend.
	 */
	private List<FriendEntry> entries = new LinkedList<FriendEntry>();

	Handler handler;

	public ChatMsgHistoryActivity() {
		// Created in the constructor so the handler exists before onCreate passes it to
		// ImageLoader.
		handler = new ChatHistoryHandler(this);
	}

	/**
	 * Takes epoch milliseconds and formats in the device's default time zone; a new formatter is
	 * built on each call because SimpleDateFormat is not thread-safe.
	 */
	static String formatTime(long time) {
		return new SimpleDateFormat("MM-dd HH:mm").format(time);
	}

	// 播放语音，正在播放时再次调用则停止
	static void playVoice(ChatMsgHistoryActivity activity, String path) {
		// Starts a new player when nothing is marked as playing or no player exists yet; an
		// existing player is released first so only one is held at a time.
		if (!playing || activity.mediaPlayer == null) {
			if (activity.mediaPlayer != null) {
				activity.mediaPlayer.release();
			}
			activity.mediaPlayer = new MediaPlayer();
			try {
				activity.mediaPlayer.setDataSource(path);
				activity.mediaPlayer.prepare();
				activity.mediaPlayer.start();
				playing = true;
				// The completion listener is set after start; it gets the activity so it can act
				// on the finished playback.
				activity.mediaPlayer
						.setOnCompletionListener(new AutoPlayCompletionListener(
								activity));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Reached when the flag says playing: a second call while audio runs stops it and
			// returns, which gives the tap-to-toggle behaviour.
			if (activity.mediaPlayer.isPlaying()) {
				try {
					activity.mediaPlayer.stop();
					playing = false;
					return;
				} catch (Exception e) {
				}
			}
			// The flag was set but the player had already stopped, so only the flag is cleared and
			// the next call starts playback again.
			playing = false;
		}
	}

	static void showImage(ChatMsgHistoryActivity activity, String path) {
		Intent intent = new Intent(activity, MyImageViewActivity.class);
		intent.putExtra("filepath", path);
		activity.startActivity(intent);
	}

	static void resetPlaying() {
		playing = false;
	}

	private static String cardCacheFileName(String text) {
		// Turns the card text into a single path segment, so "a/b\c" becomes "a_b_c" and the cache
		// file cannot land in a subfolder.
		return text.replace('/', '_').replace('\\', '_');
	}

	final class FriendEntry {
		Data.VerboseFriendCombine friend;
		long friendSystemId;
	}

	/**
	 * Clears the list first, so calling this again after friends changes leaves no stale entries;
	 * the list always ends up one longer than friends.
	 */
	private void rebuildEntries() {
		entries.clear();
		for (Data.VerboseFriendCombine friend : friends) {
			FriendEntry entry = new FriendEntry();
			entry.friendSystemId = friend.getFriendSystemId();
			entry.friend = friend;
			entries.add(entry);
		}
		FriendEntry entry = new FriendEntry();
		entry.friendSystemId = -1;
		entry.friend = null;
		entries.add(entry);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 自定义头部信息
		View v = actionBar.getCustomView();
		ImageView imv = (ImageView) v.findViewById(R.id.logo_area);
		imv.setVisibility(View.GONE);
		TextView title = (TextView) v.findViewById(R.id.title_area);
		title.setText("聊天记录");

		// The download service and handler feed ImageLoader, with 10 as its third argument.
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		imageLoader = new ImageLoader(handler, downloadManager, 10);

		isGroup = getIntent().getBooleanExtra("group_history", false);

		// Registered before the group or friend lookup, so the receiver is already in place on the
		// paths where onCreate finishes early; onDestroy unregisters it.
		downloadReceiver = new DownloadReceiver();
		downloadReceiver.setOnDownloadCompleteListener(new ChatHistoryDownloadListener(this));
		registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		if (isGroup) {
			// In group mode the same "single_chat_nickname" extra carries the group key passed to
			// loadGroupCombine, defaulting to 0 when absent.
			long groupNickName = getIntent().getLongExtra(
					"single_chat_nickname", 0);
			groupCombine = LogicManager.getGroupManager().loadGroupCombine(
					groupNickName);
			if (groupCombine == null) {
				com.solderia.utils.Util.showToast(this, "关键数据加载失败，请稍候重试");
				finish();
				return;
			}
			List<Long> members = groupCombine.getMemberSystemIdList();
			if (members == null) {
				com.solderia.utils.Util.showToast(this, "获取信息失败，请重试");
				return;
			}

			List<Data.VerboseFriendCombine> memberFriends = LogicManager
					.getFriendManager().loadVerboseFriendCombines(members);
			if (memberFriends == null) {
				com.solderia.utils.Util.showToast(this, "获取信息失败，请重试");
				return;
			}
			// Null results are dropped, and contains keeps a member that compares equal to one
			// already in friends from being added twice.
			for (Data.VerboseFriendCombine vvc : memberFriends) {
				if (vvc != null) {
					if (!friends.contains(vvc)) {
						friends.add(vvc);
					}
				}
			}

			// Group messages are loaded by group id alone; in one-to-one mode below they are
			// loaded by the friend's id together with the current account's id.
			messages = LogicManager.getMessageManager().loadGroupCommonMsgs(
					groupCombine.getGroupId());
		} else {
			long nickname = getIntent().getLongExtra("single_chat_nickname", 0);
			friendCombine = LogicManager.getFriendManager()
					.loadVerboseFriendCombine(nickname);
			if (friendCombine == null) {
				com.solderia.utils.Util.showToast(this, "关键数据加载失败，请稍候重试");
				finish();
				return;
			}
			friends.add(friendCombine);// 单聊对象
			messages = LogicManager.getMessageManager().loadC2CCommonMsgs(
					friendCombine.getFriendSystemId(),
					LogicManager.getAccountManager().getCurrentAccoutSystemId());
		}

		// Runs after either branch has filled friends, so the entries match whichever mode was
		// chosen.
		rebuildEntries();

		setContentView(R.layout.chatmsghistory);
		listView = (ListView) findViewById(R.id.listview);

		prePageButton = (Button) findViewById(R.id.pre_page);
		nextPageButton = (Button) findViewById(R.id.next_page);
		curPageEdit = (EditText) findViewById(R.id.cur_page);
		deleteButton = (Button) findViewById(R.id.delete);

		// The adapter reads messages from the activity on every call, so later reassignments by
		// the search are seen after notifyDataSetChanged.
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);

	}

	/**
	 * Inner class so it can reach messages, imageLoader, downloadManager and queuedDownloads
	 * directly; the listeners it creates receive the adapter, and owner() returns the activity it
	 * belongs to.
	 */
	final class MessageAdapter extends BaseAdapter {
		private Context context;

		public MessageAdapter(Context context) {
			this.context = context;
		}

		ChatMsgHistoryActivity owner() {
			return ChatMsgHistoryActivity.this;
		}

		final class ViewHolder {
			TextView timeView, nicknameView;
			TextView contentView;
			public boolean autoLoad = true; // 是否自动加载图片
			public boolean downloadQueued = false; // 是否加入下载列表
		}

		@Override
		public final int getCount() {
			return messages.size();
		}

		@Override
		public final Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final int getItemViewType(int position) {
			// Returns 1 for messages sent from the current account and 0 for all others; getView
			// treats 0 as incoming.
			return messages.get(position).getUint64FromUid() == LogicManager
					.getAccountManager().getCurrentAccoutSystemId() ? 1 : 0;
		}

		@Override
		public final View getView(final int position, View convertView,
				final ViewGroup parent) {
			// 对方发送的消息才自动下载语音和视频
			boolean incoming = getItemViewType(position) == 0;

			ViewHolder holder;
			// Rows are recycled through the tag, so every branch below must reset the content text
			// and its click listener or the previous message's values stay visible.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.chatmsghistory_item, null);
				holder = new ViewHolder();
				holder.nicknameView = (TextView) convertView
						.findViewById(R.id.nickname);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Message.CommonMsg message = messages.get(position);
			if (message.getUint32ContentType() == Message.ContentType.CT_Text) {
				String content = message.getStrTextMsg();
				// Text rows clear the listener left by a recycled media or card row.
				holder.contentView.setOnClickListener(null);
				// 替换表情
				try {
					BiaoqingUtil.linkifyUrls(content,
							"http://[^ ^,^!^;^`^~^\n^，^！^；]*");
					// The first pattern matches emoticon codes such as "f012" or "f105", the
					// second matches http links up to a space, punctuation or newline.
					SpannableString spannableString = BiaoqingUtil
							.replaceEmoticonsAndLinks(context, content,
									"f0[0-9]{2}|f10[0-9]",
									"http://[^ ^,^!^;^`^~^\n^，^！^；]*");

					holder.contentView.setText(spannableString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (message.getUint32ContentType() == Message.ContentType.CT_Voice) {
				Message.VoiceMsgInfo voice = message.getMsgVoiceMsg();

				SpannableString ss = BiaoqingUtil.insertDefaultEmoticon(
						context, "voice ");

				// Local path where DownloadManager stores the file: the app's external files
				// directory plus the file name taken from the URL, the same name passed to
				// setDestinationInExternalFilesDir.
				String localurl = Environment.getExternalStorageDirectory()
						+ "/Android/data/com.solderia.smile/files/"
						+ FileHandler.getFileName(voice.getStrVoiceUrl());

				Log.i("msglist", "voice_localurl = " + localurl);
				holder.contentView.setText(ss);

				// Downloads at most once per URL, only for incoming messages, and only for
				// URLs starting with "http" (https included). Other values are treated as local
				// paths.
				if (incoming && voice.getStrVoiceUrl().startsWith("http")
						&& queuedDownloads.add(voice.getStrVoiceUrl())) {
					DownloadManager.Request request = new DownloadManager.Request(
							Uri.parse(voice.getStrVoiceUrl()));
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
							| DownloadManager.Request.NETWORK_MOBILE);
					request.setShowRunningNotification(false);
					request.setVisibleInDownloadsUi(false);

					Log.i("msglist",
							"name = "
									+ FileHandler.getFileName(voice
											.getStrVoiceUrl()));
					request.setDestinationInExternalFilesDir(context, null,
							FileHandler.getFileName(voice.getStrVoiceUrl()));
					downloadManager.enqueue(request);
					holder.downloadQueued = true;
				}
				// The click opens the local path even when no download was queued, such as for
				// outgoing messages or non-http values.
				holder.contentView.setOnClickListener(new FileViewClickListener(
						this, localurl));
			} else if (message.getUint32ContentType() == Message.ContentType.CT_Picture) {
				Message.PicMsgInfo picPicMsg = message.getMsgPicMsg();

				String localurl = Environment.getExternalStorageDirectory()
						+ "/Android/data/com.solderia.smile/files/"
						+ FileHandler.getFileName(picPicMsg.getStrPicUrl());
				Log.i("chat_adapter", localurl);
				Bitmap b;
				// Remote URLs go through loadImage with the local path as its target; any other
				// value is decoded as a file path directly.
				if (holder.autoLoad) {
					if (picPicMsg.getStrPicUrl().startsWith("http")) {
						b = imageLoader.loadImage(context,
								picPicMsg.getStrPicUrl(), localurl);
					} else {
						b = imageLoader.decodeSampled(
								picPicMsg.getStrPicUrl(), localurl);
					}
				} else {
					b = imageLoader.decodeSampled(picPicMsg.getStrPicUrl(),
							localurl);
				}
				// Falls back to the bundled default picture whenever decoding or loading yields
				// nothing.
				if (b == null) {
					// 读取异常
					b = BitmapFactory.decodeResource(
							context.getResources(),
							R.drawable.pic_default_150);
				}
				// The image span covers the whole thumbnail URL text, so the picture is shown in
				// place of that string.
				ImageSpan imageSpan = new ImageSpan(b);
				SpannableString ss = new SpannableString(
						picPicMsg.getStrThumbUrl());
				ss.setSpan(imageSpan, 0, picPicMsg.getStrThumbUrl().length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(ss);
				holder.contentView
						.setOnClickListener(new ImageViewClickListener(this,
								localurl));
			} else if (message.getUint32ContentType() == Message.ContentType.CT_Video) {
				Message.VideoMsgInfo videoMsg = message.getMsgVideoMsg();

				Bitmap b = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.video_default_150);
				ImageSpan imageSpan = new ImageSpan(b);

				String localurl = Environment.getExternalStorageDirectory()
						+ "/Android/data/com.solderia.smile/files/"
						+ FileHandler.getFileName(videoMsg.getStrVideoUrl());

				SpannableString ss = new SpannableString(
						videoMsg.getStrVideoUrl());
				ss.setSpan(imageSpan, 0, videoMsg.getStrVideoUrl().length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

				// Same rule as for voice: incoming, http-prefixed, and not queued before in this
				// activity.
				if (incoming && videoMsg.getStrVideoUrl().startsWith("http")
						&& queuedDownloads.add(videoMsg.getStrVideoUrl())) {
					// 未下载
					String url = videoMsg.getStrVideoUrl();
					DownloadManager.Request request = new DownloadManager.Request(
							Uri.parse(url));
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
							| DownloadManager.Request.NETWORK_MOBILE);
					request.setShowRunningNotification(false);
					request.setVisibleInDownloadsUi(false);
					request.setDestinationInExternalFilesDir(context, null,
							FileHandler.getFileName(url));
					downloadManager.enqueue(request);
					holder.downloadQueued = true;
				}
				holder.contentView.setText(ss);
				holder.contentView
						.setOnClickListener(new VideoPlayClickListener(this,
								localurl));
			} else if (message.getUint32ContentType() == Message.ContentType.CT_IDCard) {
				String textMsg = message.getStrTextMsg();
				Log.i("msglist", "card = " + textMsg);

				String cachedir = Environment.getExternalStorageDirectory()
						+ "/heme/card_cache/" + cardCacheFileName(textMsg)
						+ ".jpg";

				// The card text holds a nickname and user info split at the first "!@!"; for
				// "Ann!@!x" nickname is "Ann" and userinfo is "x".
				String nickname = textMsg.substring(0, textMsg.indexOf("!@!"));
				String userinfo = textMsg.substring(textMsg.indexOf("!@!") + 3,
						textMsg.length());

				Bitmap b = null;
				File file = new File(cachedir);
				// A cached card image is reused when the file exists; otherwise the card is
				// rendered, saved to the same cache path and then loaded from it.
				if (cachedir != null && !cachedir.trim().equals("")
						&& file.exists()) {
					b = BitmapUtil.loadBitmap(cachedir);
				} else {
					b = BitmapUtil.loadBitmap(BitmapUtil.saveCardBitmap(
							BitmapUtil.renderCard(context, null, nickname,
									userinfo),
							Environment.getExternalStorageDirectory()
									+ "/heme/card_cache/"
									+ cardCacheFileName(textMsg) + ".jpg"));
				}

				ImageSpan imageSpan = new ImageSpan(b);
				SpannableString ss = new SpannableString(message.getStrTextMsg());
				ss.setSpan(imageSpan, 0, message.getStrTextMsg().length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

				holder.contentView.setText(ss);
				holder.contentView.setOnClickListener(new UserDetailsClickListener(
						this, userinfo));
			}
			// Message times are stored in seconds and multiplied by 1000 for formatTime, so 60
			// becomes 60000 ms.
			holder.timeView.setText(formatTime(message.getUint64Time() * 1000));

			long uid = message.getUint64FromUid();
			// Sender lookup runs for every bound row; the current account shows as "我", a known
			// sender by real name, and an unknown one as "未知".
			Data.VerboseFriendCombine friendCombine = LogicManager
					.getFriendManager().loadVerboseFriendCombine(uid);

			if (friendCombine != null) {
				if (friendCombine.getFriendSystemId() == LogicManager
						.getAccountManager().getCurrentAccoutSystemId()) {
					holder.nicknameView.setTextColor(Color.GRAY);
					holder.nicknameView.setText("我");
				} else {
					holder.nicknameView.setTextColor(Color.GRAY);
					holder.nicknameView.setText(friendCombine.getRealName());
				}
			} else {
				holder.nicknameView.setText("未知");
			}
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The themed context from the action bar gives the search view the action bar's styling.
		SearchView searchView = new SearchView(getSupportActionBar()
				.getThemedContext());
		searchView.setQueryHint("搜索聊天记录");
		searchView.setOnQueryTextListener(this);
		searchView.setOnSuggestionListener(this);
		menu.add("搜索").setIcon(R.drawable.actionbar_search_normal)
				.setActionView(searchView)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	protected void onDestroy() {
		try {
			// Exceptions from unregistering are swallowed so the rest of the teardown still runs.
			unregisterReceiver(downloadReceiver);
		} catch (Exception e) {
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Each change of the query reloads messages from storage with the text as a filter, using
		// the same one-to-one or group ids as onCreate.
		if (!isGroup) {
			messages = LogicManager
					.getMessageManager()
					.loadC2CCommonMsgsWhere(
							friendCombine.getFriendSystemId(),
							LogicManager.getAccountManager()
									.getCurrentAccoutSystemId(),
							newText);
		} else {
			messages = LogicManager.getMessageManager()
					.loadGroupCommonMsgsWhere(groupCombine.getGroupId(),
							newText);
		}
		adapter.notifyDataSetChanged();
		// Returning false leaves the search view to run its default handling as well.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning true marks the submit as handled, so the search view runs no default submit
		// action.
		return true;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		return false;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		return false;
	}
}
