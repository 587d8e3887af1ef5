/*
 * Runs a group chat screen: it loads the group's stored messages into a list, sends text, voice,
 * picture, video and contact-card messages to the group through the message logic, and plays voice
 * clips. onCreate looks up the group by the id in the intent and builds the views only when the
 * group is found locally; otherwise it sends a group info request with uiHandler as the target.
 * Camera, gallery, video and contact picks come back through onActivityResult, which turns each
 * result into a file path and hands it to a send call. Recording and playback state live in static
 * fields shared by every instance, as do several views, so onResume rebinds those views to this
 * screen.
 */
package com.solderia.smile;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.ui.view.GroupChatMsgViewAdapter;
import com.solderia.smile.ui.view.MyRelativeLayout;
import com.solderia.smile.ui.view.TextGridAdapter;
import com.solderia.smile.util.AudioRecorder;
import com.solderia.smile.util.Biaoqing;
import com.solderia.smile.util.BitmapUtil;
import com.solderia.smile.util.DatabaseProvider;
import com.solderia.smile.util.DownloadReceiver;
import com.solderia.smile.util.FileUtil;
import com.solderia.smile.util.ShortMsg;
import com.solderia.utils.FileHandler;
import com.solderia.utils.ImageCompress;
import com.solderia.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GroupChatActivity extends BaseActionbarActivity implements
		OnClickListener {


	public GroupChatActivity() {
	}

	/**************************************************************************
	 * 界面控件定义
	 */
	private TextView titleView;
	/**
	 * Set by startRecordThread, which replaces it with a new thread on each call.
	 */
	Thread recordThread;
	/**
	 * These static views are shared across instances. The screen in front takes them back in onResume.
	 */
	public static EditText sendEdit;
	Button sendButton; // 发送按钮
	private Button faceButton; // 表情按钮
	ImageButton moreButton;// 更多按钮
	ListView listView;// 消息列表
	private Button captureButton;// 拍照按钮
	private Button selectLocalButton;// 选择本地图案
	private Button cancelCardButton;// 取消按钮
	public static ViewPager viewPager;// 表情组
	private GridView faceGridView;//
	public static LinearLayout pageSelectLayout;// 表情组页标线
	private ImageView pageZeroIndicator;//
	public static RelativeLayout operateLayout;// 选择框布局
	private TextView picTitleView;// 图片按钮
	private TextView videoTitleView;// 视频按钮
	private TextView businessTitleView;// 名片按钮
	private TextGridAdapter textGridAdapter;//
	private Button shortTextOkButton;// 短语组 ok
	private Button shortTextCancelButton;// 短语组 cancel
	private View shortTextView;//
	private PopupWindow shortTextPopup;//
	private EditText shortTextKeyEdit;//
	private EditText shortTextValueEdit;//
	private View cardView;// 拍照，选择本地，取消总布局
	PopupWindow cardPopup;// 拍照，选择本地，取消popup窗
	TextView lineView;// 线
	/** 底部菜单 */
	private LinearLayout voiceLayout;// 按住说话
	private RelativeLayout sendLayout;// 发送布局
	private Button holdToTalkButton;// 按住说话按钮
	private ImageButton voiceToggleButton;// 切换声音
	private ImageButton keyboardToggleButton;// 切换键盘

	/** 录音状态 */
	static int maxRecordTime = 300;
	static int minRecordTime = 1;
	/**
	 * recordState holds one of these three values and starts at recordStateNone. All of these
	 * fields are static, so every instance of this screen shares them.
	 */
	static int recordStateNone = 0;
	static int recordStateRecording = 1;
	static int recordStateDone = 2;
	static int recordState = 0;
	static float recordTime = 0.0F;
	static double voiceVolume = 0.0;
	/**
	 * A clip started on one group chat screen is seen as playing by any other. playVoice,
	 * resetPlayState and onPause write it in the code shown here.
	 */
	static boolean isPlaying = false;
	PointF touchPoint = new PointF();

	/**
	 * Intent extra key under which the group id arrives as a long. onOptionsItemSelected passes
	 * the id to GroupInfoActivity under the same literal string.
	 */
	public static final String SINGLE_CHAT_ID = "single_chat_nickname";

	/**************************************************************************
	 * 数据源
	 */

	private List<ShortMsg> shortMsgs = new ArrayList<ShortMsg>();// 短语数据源
	/**
	 * Searched by findGroupMsgById. The list the screen actually shows is groupMsgs.
	 */
	List<Message.CommonMsg> commonMsgs = new ArrayList<Message.CommonMsg>();
	Data.GroupCombine groupCombine;
	/**
	 * Backs msgAdapter. initViews and refreshGroupMsgs replace it with a fresh load for groupId
	 * instead of appending to it.
	 */
	List<Message.CommonMsg> groupMsgs = new ArrayList<Message.CommonMsg>();
	/**
	 * Read from the SINGLE_CHAT_ID extra in onCreate, and 0 when that extra is absent.
	 */
	long groupId = 0;

	/**************************************************************************
	 * 其他变量
	 */
	GroupChatMsgViewAdapter msgAdapter;
	private BroadcastReceiver chatReceiver;
	private DownloadReceiver downloadReceiver;
	/**
	 * Mirrors the key order of shortTextMap, so a grid position maps straight to a key.
	 * loadShortMsgs fills both, and the add entry is always put last.
	 */
	private LinkedList<String> shortTextKeys = new LinkedList<String>();
	private LinkedHashMap<String, String> shortTextMap = new LinkedHashMap<String, String>();
	private DatabaseProvider databaseProvider;
	private SharedPreferences speakerPrefs;
	private AudioManager audioManager;
	boolean softKeyboardShown;
	/**
	 * uiHandler and recordRunnable each hold this activity. uiHandler is the target passed to
	 * every send, poll and group info call.
	 */
	Handler uiHandler = new GroupChatHandler(this);
	Runnable recordRunnable = new RecordTimerRunnable(this);

	/** 获取群信息 **/
	public static final int GROUPINFO = 8;

	/** 名片发条消息 */
	public final static String CARD_NICKNAME = "card_nickname";
	public final static String CARD_USERID = "card_userid";
	public final static String CARD_SENDICON = "card_sendicon";
	public final static String CARD_SENDPHONE = "card_sendphone";
	public static final int REQUEST_CARD = 3;// 名片

	public static final int SHOW_BIG_PICTURE = 2;// 显示大图
	InputMethodManager inputMethodManager;// 软键盘
	public static final String SELECT_VIDEO_PATH = "select_video_path";// 选定视频路径

	/**************************************************************************
	 * 控制项
	 */
	private static final int COUNT = 20;
	/** 选择视频，拍摄视频，下载视频 **/
	public static final int SHOW_CARD = 4;// 显示名片
	public static final int SELECT_VIDEO = 5;// 选择视频
	public static final int OPEN_VIDEO_FILE = 6;

	/** 拍照，选择本地图片 */
	public static final int SELECT_LOCAL = 1;
	public static final int CAPTURE = 7;
	/** 播放音频 **/
	public static final int PLAYER_VOICE_MESSAGE = 0;

	/**
	 * Its options are sized to the display in onCreate, before any picture result can arrive.
	 */
	ImageCompress imageCompressor;
	ImageCompress.CompressOptions compressOptions;
	Dialog recordingDialog;
	ImageView recordDialogImage;// 添加录音状态图标
	int[] faceIds;// 表情id
	String[] faceNames;// 表情名称
	ArrayList<GridView> gridViews;// 表情组gridview
	MediaPlayer mediaPlayer;
	AudioRecorder audioRecorder;

	/**************************************************************************
	 * 方法
	 */

	/**
	 * 按消息id查找消息
	 */
	Message.CommonMsg findGroupMsgById(long msgId) {
		// Linear scan of commonMsgs that returns the first message whose id matches, or null when
		// none does.
		for (Message.CommonMsg msg : commonMsgs) {
			if (msg.getUint64MsgId() == msgId) {
				return msg;
			}
		}
		return null;
	}

	/**
	 * 播放或停止语音
	 */
	void playVoice(String voicePath) {
		// Acts as a toggle. When nothing is flagged as playing, any previous player is released
		// and a new one plays voicePath. Otherwise a playing clip is stopped. prepare() is
		// synchronous, so this call blocks until the source is ready.
		if (!isPlaying) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(voicePath);
				mediaPlayer.prepare();
				mediaPlayer.start();
				// isPlaying is set only after start() returns. On any caught exception it stays
				// false, and the failed player remains in mediaPlayer so the next call can release
				// it.
				isPlaying = true;
				mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (mediaPlayer.isPlaying()) {
			try {
				mediaPlayer.stop();
			} catch (Exception e) {
			}
			isPlaying = false;
		} else {
			// The flag says playing but the player has already stopped. Clearing the flag lets the
			// next call start playback.
			isPlaying = false;
		}
	}

	/**
	 * 发送语音
	 */
	void sendVoiceToGroup(String voicePath, float duration) {
		// An empty path sends nothing. The duration is rounded to a whole number for the message,
		// e.g. 2.6 becomes 3. After handing off, the input is cleared and the list scrolls to the
		// last row.
		if (voicePath.length() > 0) {
			Message.VoiceMsgInfo.Builder b = Message.VoiceMsgInfo.newBuilder();
			b.setStrVoiceUrl(voicePath);
			b.setUint32Duration(Math.round(duration));
			LogicManager.getMessageLogic().sendVoiceMsgToGroup(groupCombine.getGroupId(),
					b.build(), uiHandler, false, 0L);
			sendEdit.setText("");
			listView.setSelection(listView.getCount() - 1);
		}
	}

	/**
	 * 显示大图
	 */
	void showBigPicture(String filePath) {
		Intent intent = new Intent(this, MyImageViewActivity.class);
		intent.putExtra("filepath", filePath);
		startActivity(intent);
	}

	/**
	 * 重新加载群消息
	 */
	void refreshGroupMsgs() {
		// Reloads the whole list for groupId rather than appending, then swaps it into the adapter
		// before notifying. This keeps the list view from drawing a stale data set.
		groupMsgs = LogicManager.getMessageLogic().loadGroupCommonMsgs(groupId);
		msgAdapter.setData(groupMsgs);
		msgAdapter.notifyDataSetChanged();
		sendEdit.setText("");
		listView.setSelection(listView.getCount() - 1);
	}

	static void resetPlayState() {
		// Clears the playback flag for every instance, because the flag is static.
		isPlaying = false;
	}

	/**
	 * 发送图片
	 */
	private void sendPicToGroup(String picPath) {
		// An empty path sends nothing. The same local path is used as both the picture URL and the
		// thumbnail URL.
		if (picPath.length() > 0) {
			Message.PicMsgInfo.Builder b = Message.PicMsgInfo.newBuilder();
			b.setStrPicUrl(picPath);
			b.setStrThumbUrl(picPath);
			LogicManager.getMessageLogic().sendPicMsgToGroup(groupCombine.getGroupId(),
					b.build(), uiHandler, false, 0);
			sendEdit.setText("");
			listView.setSelection(listView.getCount() - 1);

		}
	}

	final void initViews() {
		// Must run only after groupCombine is non-null, because the member lookups below read its
		// member ids.
		setContentView(R.layout.singlechat);
		final Context context = this;

		groupMsgs = LogicManager.getMessageLogic().loadGroupCommonMsgs(groupId);

		// These popup views are inflated without a parent and shown later through PopupWindows.
		cardView = LayoutInflater.from(context).inflate(
				R.layout.avartclickview, null);

		captureButton = (Button) cardView.findViewById(R.id.capture);
		captureButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// cardPopup is assigned further down. These listeners only run on a click, and by
				// then it has been set.
				cardPopup.dismiss();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 7 is the CAPTURE request code that onActivityResult matches. The 1 used below is
				// SELECT_LOCAL.
				startActivityForResult(intent, 7);
			}
		});

		selectLocalButton = (Button) cardView.findViewById(R.id.selectlocal);
		selectLocalButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cardPopup.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 1);
			}
		});
		cancelCardButton = (Button) cardView.findViewById(R.id.cancel);
		cancelCardButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cardPopup.dismiss();
			}
		});
		shortTextView = LayoutInflater.from(context).inflate(
				R.layout.custom_chat_text_add, null);
		shortTextOkButton = (Button) shortTextView.findViewById(R.id.ok);
		shortTextOkButton.setOnClickListener(this);
		// The fourth argument makes the popup focusable, so it takes touch and key input while it
		// is shown.
		cardPopup = new PopupWindow(cardView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		shortTextCancelButton = (Button) shortTextView.findViewById(R.id.cancel);
		shortTextCancelButton.setOnClickListener(this);
		shortTextKeyEdit = (EditText) shortTextView 
				.findViewById(R.id.key_edittext);
		shortTextValueEdit = (EditText) shortTextView 
				.findViewById(R.id.value_edittext);
		shortTextPopup = new PopupWindow(shortTextView, 
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

		pageZeroIndicator = (ImageView) findViewById(R.id.page0_select);
		videoTitleView = (TextView) findViewById(R.id.video_titile_textView);
		videoTitleView.setOnClickListener(this);
		pageSelectLayout = (LinearLayout) findViewById(R.id.page_select);
		faceIds = Biaoqing.faceIds;
		faceNames = Biaoqing.faceNames;
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		picTitleView = (TextView) findViewById(R.id.pic_titile_textView);
		picTitleView.setOnClickListener(this);
		businessTitleView = (TextView) findViewById(R.id.business_titile_textView);
		businessTitleView.setOnClickListener(this);
		operateLayout = (RelativeLayout) findViewById(R.id.operate_layout);

		moreButton = (ImageButton) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);

		faceButton = (Button) findViewById(R.id.face_button);
		faceButton.setOnClickListener(this);

		lineView = (TextView) findViewById(R.id.lin);
		holdToTalkButton = (Button) findViewById(R.id.btn_yuyin);
		// The click listener does nothing. Recording is driven by the touch listener set next.
		holdToTalkButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		holdToTalkButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		sendLayout = (RelativeLayout) findViewById(R.id.ll_fasong);
		voiceLayout = (LinearLayout) findViewById(R.id.ll_yuyin);
		keyboardToggleButton = (ImageButton) findViewById(R.id.chatting_keyboard_btn);
		keyboardToggleButton.setOnClickListener(this);
		voiceToggleButton = (ImageButton) findViewById(R.id.chatting_voice_btn);
		voiceToggleButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		sendEdit = (EditText) findViewById(R.id.et_sendmessage);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The screen opens with the soft keyboard hidden.
		inputMethodManager.hideSoftInputFromWindow(sendEdit.getWindowToken(), 0);
		sendEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Non-empty text swaps the more button for the send button. Clearing the box swaps
				// them back.
				if (s != null && s.length() > 0) {
					sendButton.setVisibility(View.VISIBLE);
					moreButton.setVisibility(View.GONE);
				} else {
					sendButton.setVisibility(View.GONE);
					moreButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Tapping the line returns to text input. The send row is shown; the voice row, face pager
		// and operate panel are hidden; the keyboard is closed.
		lineView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lineView.setVisibility(View.GONE);
				sendLayout.setVisibility(View.VISIBLE);
				voiceLayout.setVisibility(View.GONE);
				keyboardToggleButton.setVisibility(View.GONE);
				voiceToggleButton.setVisibility(View.VISIBLE);
				viewPager.setVisibility(View.GONE);
				operateLayout.setVisibility(View.GONE);

				// 软键盘隐藏：
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(sendEdit.getWindowToken(), 0); // 强制隐藏键盘
			}
		});

		// Reloads messages whenever a DownloadManager download completes. onDestroy unregisters
		// it.
		downloadReceiver = new DownloadReceiver();
		downloadReceiver.setOnDownloadCompleteListener(new ReloadMessagesCallback(this));
		registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		MyRelativeLayout rootLayout = (MyRelativeLayout) findViewById(R.id.singlechat_layout);
		// The root layout reports soft keyboard changes to SoftKeyboardListener.
		rootLayout.setOnSoftKeyboardListener(new SoftKeyboardListener(this));
		initFaceGrid();
		groupMsgs = LogicManager.getMessageLogic().loadGroupCommonMsgs(groupId);
		LogicManager.getUserLogic().getCurrentUserInfo();
		Log.i("group_chat", "本地群成员size = "
				+ LogicManager.getFriendLogic()
						.loadVerboseFriendCombines(groupCombine.getMemberSystemIdList()).size());
		// The adapter is built from the stored messages and from the friend records loaded for the
		// group's member ids.
		msgAdapter = new GroupChatMsgViewAdapter(context, groupMsgs,
				LogicManager.getFriendLogic().loadVerboseFriendCombines(
						groupCombine.getMemberSystemIdList()));
		msgAdapter.setHandler(uiHandler);
		listView.setAdapter(msgAdapter);
		// Asks the logic layer for pending group messages, with uiHandler as the target.
		LogicManager.getMessageLogic().pollAllGroupMsg(uiHandler);

		// Scrolls to the newest row.
		listView.setSelection(msgAdapter.getCount() - 1);

		// Listens for newMessageBroadcastAction. A registration failure is swallowed, and
		// onDestroy unregisters inside its own try block.
		chatReceiver = new UnreadMessageReceiver(this);
		IntentFilter keyFilter = new IntentFilter();
		keyFilter.addAction(newMessageBroadcastAction);
		try {
			registerReceiver(chatReceiver, keyFilter);
		} catch (Exception ex) {
		}
	}

	/**
	 * 表情键盘
	 * 
	 */
	private void initFaceGrid() {
		final Context context = this;

		final LayoutInflater inflater = LayoutInflater.from(context);
		gridViews = new ArrayList<GridView>();

		faceGridView = (GridView) inflater.inflate(R.layout.grid1, null);
		/** 存放表情图片 */
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		/** 一个页面最多表情 */
		int NUMBER = 15;

		// Builds a single page of faces from the first 15 entries of faceIds. Biaoqing.faceIds
		// must therefore hold at least 15 ids, or this loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < NUMBER; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", faceIds[i]);
			listItems.add(listItem);
		}

		// SimpleAdapter binds the "image" key to R.id.image. Because each value is an int, it is
		// set as a drawable resource id on the ImageView.
		SimpleAdapter adapter = new SimpleAdapter(context, listItems,
				R.layout.singleexpression, new String[] { "image" },
				new int[] { R.id.image });

		faceGridView.setAdapter(adapter);
		faceGridView.setVerticalSpacing(Util.dpToPx(context, 3.0F));
		faceGridView.setOnItemClickListener(new EmojiClickListener(this));
		// gridViews holds the face pages in order, and this grid is index 0.
		gridViews.add(faceGridView); // 0
		EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private void loadShortMsgs() {
		// Appends to shortTextMap and shortTextKeys without clearing them, so callers clear both
		// before reloading. A later phrase with a name already in the map overwrites the value but
		// keeps the first position, since LinkedHashMap keeps insertion order on re-put. The add
		// entry is put after all stored phrases.
		for (ShortMsg m : shortMsgs) {
			shortTextMap.put(m.shortName, m.shortValue);
		}
		shortTextMap.put("添加", "添加");
		// Keys are copied in map order, so position i in the phrase grid maps to the i-th key.
		for (String key : shortTextMap.keySet()) {
			shortTextKeys.add(key);
		}

	}

	/**
	 * 滑动事件
	 */
	final class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public final void onPageScrollStateChanged(int paramInt) {

			System.out.println("页面滚动" + paramInt);
		}

		@Override
		public final void onPageScrolled(int position, float paramFloat,
				int paramInt2) {

			System.out.println("换页了" + position);
		}

		@Override
		public final void onPageSelected(int position) {
			// Only page 0 is built in initFaceGrid, so only its indicator is updated.
			switch (position) {
			case 0:
				pageZeroIndicator
						.setImageDrawable(getResources().getDrawable(
								R.drawable.page_focused));

				break;
			
			default:
				break;
			}
		}
	}

	final void showRecordingDialog() {
		recordingDialog = new Dialog(this, R.style.RecordingDialogStyle);
		// requestWindowFeature must come before setContentView, or the dialog throws.
		recordingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordingDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		recordingDialog.setContentView(R.layout.chat_recording_dialog);
		// updateVolumeImage changes this image, so the dialog must be shown before that method
		// runs.
		recordDialogImage = (ImageView) recordingDialog
				.findViewById(R.id.dialog_img);
		recordingDialog.show();
	}

	/**
	 * 开启录音计时线程
	 */
	void startRecordThread() {
		// A new thread is made on each call, but every thread runs the same recordRunnable
		// instance.
		recordThread = new Thread(recordRunnable);
		recordThread.start();
	}

	/** 更新语音图片显示 */
	void updateVolumeImage() {
		// Maps voiceVolume onto 14 frames with rising thresholds. For example, 350 falls between
		// 200 and 400 and shows record_animate_02, and anything above 28000 shows
		// record_animate_14.
		if (voiceVolume < 200.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_01);
		} else if (voiceVolume > 200.0 && voiceVolume < 400.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_02);
		} else if (voiceVolume > 400.0 && voiceVolume < 800.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_03);
		} else if (voiceVolume > 800.0 && voiceVolume < 1600.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_04);
		} else if (voiceVolume > 1600.0 && voiceVolume < 3200.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_05);
		} else if (voiceVolume > 3200.0 && voiceVolume < 5000.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_06);
		} else if (voiceVolume > 5000.0 && voiceVolume < 7000.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_07);
		} else if (voiceVolume > 7000.0 && voiceVolume < 10000.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_08);
		} else if (voiceVolume > 10000.0 && voiceVolume < 14000.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_09);
		} else if (voiceVolume > 14000.0 && voiceVolume < 17000.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_10);
		} else if (voiceVolume > 17000.0 && voiceVolume < 20000.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_11);
		} else if (voiceVolume > 20000.0 && voiceVolume < 24000.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_12);
		} else if (voiceVolume > 24000.0 && voiceVolume < 28000.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_13);
		} else if (voiceVolume > 28000.0) {
			recordDialogImage.setImageResource(R.drawable.record_animate_14);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK results are routed by request code. The card branch further down is chosen by
		// the result code instead.
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_LOCAL) { // 发送本地图片
				// 从相册里面取照片
				DateFormat formatter = new DateFormat();
				String picName = formatter.format("yyyyMMdd_hhmmss",
						Calendar.getInstance(Locale.CHINA))
						+ ".jpg";
				Uri originalUri = data.getData();
				String picPath = null;
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// A content URI is resolved to a file path through the MediaStore DATA column.
				Cursor cursor = managedQuery(originalUri, filePathColumn, null,
						null, null);
				if (cursor != null) {
					int columnIndex = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					picPath = cursor.getString(columnIndex); // 图片在的路径
				} else {// 如果是 文件选择器 发过来的intent
					if (originalUri.getScheme().compareToIgnoreCase("file") == 0) {
						picPath = originalUri.getSchemeSpecificPart()
								.substring(2);
					}
				}
				if (picPath == null || picPath.trim().equals("")) {
					Util.showToast(this, "发送图片失败，请重试");
					return;
				}
				// The first pass decodes the picked image, bounded by the screen size set in
				// onCreate.
				compressOptions.uri = Uri.parse(picPath);
				Bitmap btp = imageCompressor.compress(compressOptions);
				if (btp == null || btp.isRecycled()) {
					Util.showToast(this, "发送图片失败，请重试");
					return;
				}
				// The decoded original is recycled only after scaling has read it.
				Bitmap scaleBitmap = BitmapUtil.scaleBitmap(btp);
				if (scaleBitmap == null || scaleBitmap.isRecycled()) {
					Util.showToast(this, "发送图片失败，请重试");
					return;
				}
				btp.recycle();
				System.gc();
				// The scaled bitmap is written under the external storage root. That saved path,
				// not the gallery path, is the one sent.
				String sbpath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				String sb = FileUtil.saveBitmap(scaleBitmap, sbpath);
				// 发送 修改大小后的图片路径
				compressOptions.uri = Uri.parse(sb);
				Bitmap b11 = imageCompressor.compress(compressOptions);
				Log.i("thumb_path", sb);
				scaleBitmap.recycle();
				System.gc();
				sendPicToGroup(sb);
			} else if (requestCode == CAPTURE) {// 拍照时
				// 获取摄像头拍摄的图片
				Bitmap btp = (Bitmap) data.getParcelableExtra("data");

				// The camera's picture comes back as a bitmap in the "data" extra. When it is
				// missing or recycled, the user gets a toast and nothing is sent.
				if (btp == null || btp.isRecycled()) {
					Util.showToast(this, "获取照片失败,请重试");
					return;
				}

				// Scaling runs before btp is recycled, because it reads the original.
				Bitmap scaleBtp = BitmapUtil.scaleBitmap(btp);
				String sbpath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				String sb = FileUtil.saveBitmap(btp, sbpath);
				btp.recycle();
				System.gc();

				sbpath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// sb is overwritten with the scaled copy's path, so the scaled image is the one
				// sent. The full-size copy saved above stays on storage.
				sb = FileUtil.saveBitmap(scaleBtp, sbpath);
				Log.i("thumb_path", sb);

				scaleBtp.recycle();
				System.gc();

				sendPicToGroup(sb);
			} else if (requestCode == GROUPINFO) {
				// When group info returns RESULT_OK, this chat also closes and passes RESULT_OK up
				// to its caller.
				setResult(Activity.RESULT_OK);
				finish();
			}

			else if (requestCode == SELECT_VIDEO) {// 选择视频
				Uri originalUri = data.getData();
				String picPath = null;
				// Images.Media.DATA names the same MediaStore column as the video DATA column, so
				// this lookup also resolves the video URI.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(originalUri, filePathColumn, null,
						null, null);
				if (cursor != null) {
					int columnIndex = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					picPath = cursor.getString(columnIndex); // 视频所在的路径
				} else {// 如果是 文件选择器 发过来的intent
					if (originalUri.getScheme().compareToIgnoreCase("file") == 0) {
						picPath = originalUri.getSchemeSpecificPart()
								.substring(2);
					}
				}
				if (picPath == null || picPath.trim().equals("")) {
					Util.showToast(this, "发送视频失败，请重试");
					return;
				}
				String extension = FileHandler.getExtension(picPath);
				// The comparison with "mp4" is exact, so only an extension returned as lowercase
				// mp4 passes.
				if (!extension.equals("mp4")) {
					Util.showToast(this, "只支持选择视频文件,并暂时只支持mp4)");
					return;
				}
				File f = null;
				long flen = 0;
				f = new File(picPath);
				try {
					if (f.exists()) {
						FileInputStream is = new FileInputStream(f);
						// available() on a freshly opened stream is taken as the file size.
						flen = is.available();
						is.close();
					} else {
						// A missing file leaves flen at 0, which the size check below turns into a
						// toast.
						f.createNewFile();
						System.out.println("文件不存在");
					}
				} catch (Exception e) {
				}
				// 15 * 1024 * 1024 is 15728640 bytes. Larger files and empty files are refused.
				if (flen > 15 * 1024 * 1024 || flen <= 0) {
					Util.showToast(this, "文件大小超过15MB限制)");
					return;
				}
				if (picPath.length() > 0) {
					Message.VideoMsgInfo.Builder b = Message.VideoMsgInfo.newBuilder();
					b.setStrVideoUrl(picPath);
					LogicManager.getMessageLogic().sendVideoMsgToGroup(
							groupCombine.getGroupId(), b.build(), uiHandler,
							false, 0);
					sendEdit.setText("");
					listView.setSelection(listView.getCount() - 1);
				}
			}
		} else if (resultCode == REQUEST_CARD && data != null) {
			// All four card extras must be present, since each one is trimmed directly.
			String card_nickname = data.getStringExtra(CARD_NICKNAME).trim();
			String card_userid = data.getStringExtra(CARD_USERID).trim();
			String card_sendicon = data.getStringExtra(CARD_SENDICON).trim();
			String card_sendphone = data.getStringExtra(CARD_SENDPHONE).trim();
			String picPath = null;

			String fs = "/Android/data/com.solderia.smile/files/";
			// The sender icon is looked up by file name in the app's external files folder. When
			// it is not there, picPath stays null and null is passed to createCardBitmap.
			String filename = FileHandler.getFileName(card_sendicon);
			String iconPath = Environment.getExternalStorageDirectory() + fs
					+ filename;
			File iconFile = new File(iconPath);
			if (iconFile.exists()) {
				picPath = iconPath;
			}

			Bitmap btp = BitmapUtil.createCardBitmap(this, picPath, card_nickname,
					card_sendphone);
			String path = Environment.getExternalStorageDirectory()
					+ "/heme/card_cache/";
			// Creates the card cache folder on first use.
			File tmp = new File(path);
			if (!tmp.exists()) {
				tmp.mkdirs();
			}

			// The file name joins nickname and user id with !@!, e.g. A!@!42.jpg.
			path += card_nickname + "!@!" + card_userid + ".jpg";
			path = BitmapUtil.saveBitmap(btp, path);
			// A null or blank path from saveBitmap means the card image was not saved.
			if (path == null || path.trim().equals("")) {
				Util.showToast(this, "发送名片失败，请重试");
			} else {
				compressOptions.uri = Uri.parse(path);
				Bitmap b11 = imageCompressor.compress(compressOptions);

				// The card text joins nickname, user id and phone with !@!, e.g. A!@!42!@!555.
				// Nothing is sent when the user id is empty.
				if (card_userid.length() > 0) {
					LogicManager
							.getMessageLogic()
							.sendIdCardToGroup(
									groupCombine.getGroupId(),
									card_nickname + "!@!" + card_userid + "!@!"
											+ card_sendphone, uiHandler, true, 0);
					sendEdit.setText("");
					listView.setSelection(listView.getCount() - 1);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send: {
			// The text is read before the box is cleared. Only an empty string is skipped, so text
			// made only of spaces is still sent.
			String msg = sendEdit.getText().toString();
			sendEdit.setText("");
			if (msg.length() > 0) {
				LogicManager.getMessageLogic().sendTextMsgToGroup(
						groupCombine.getGroupId(), msg, uiHandler, false, 0);
			}
			sendEdit.setText("");

		}
			break;
		// Switches to voice input: the hold-to-talk row replaces the text row, and the keyboard
		// button replaces the voice button.
		case R.id.chatting_voice_btn:
			lineView.setVisibility(View.VISIBLE);
			voiceToggleButton.setVisibility(View.GONE);
			keyboardToggleButton.setVisibility(View.VISIBLE);
			sendLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			break;
		// The reverse of the voice switch: the text row and the voice button come back.
		case R.id.chatting_keyboard_btn:
			lineView.setVisibility(View.GONE);
			voiceToggleButton.setVisibility(View.VISIBLE);
			keyboardToggleButton.setVisibility(View.GONE);
			sendLayout.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			break;
		case R.id.face_button: {
			// Toggles the face pager and its page indicator together, so both always share one
			// visibility.
			if (viewPager.getVisibility() == View.GONE) {
				viewPager.setVisibility(View.VISIBLE);
				pageSelectLayout.setVisibility(View.VISIBLE);
			} else {
				viewPager.setVisibility(View.GONE);
				pageSelectLayout.setVisibility(View.GONE);
			}
		}
			break;
		case R.id.more_btn: {
			// The panel opens only when both it and the face indicator are hidden. In any other
			// state the tap closes the panel and face pager and resets all three tab colours.
			if (operateLayout.getVisibility() == View.GONE
					&& pageSelectLayout.getVisibility() == View.GONE) {

				// 软键盘隐藏：
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(operateLayout.getWindowToken(),
						0); // 强制隐藏键盘
				operateLayout.setVisibility(View.VISIBLE);
				lineView.setVisibility(View.VISIBLE);

			} else {
				videoTitleView.setTextColor(getResources().getColor(
						R.color.mOperateLayout_textcolor));
				businessTitleView.setTextColor(getResources().getColor(
						R.color.mOperateLayout_textcolor));
				picTitleView.setTextColor(getResources().getColor(
						R.color.mOperateLayout_textcolor));
				viewPager.setVisibility(View.GONE);
				pageSelectLayout.setVisibility(View.GONE);
				operateLayout.setVisibility(View.GONE);
			}
		}
			break;
		case R.id.pic_titile_textView:
			// Highlights the picture tab and shows the camera/gallery popup at the bottom of the
			// root layout. A touch outside the popup can dismiss it.
			picTitleView.setTextColor(getResources().getColor(
					R.color.mOperateLayout_current_textcolor));
			videoTitleView.setTextColor(getResources().getColor(
					R.color.mOperateLayout_textcolor));
			businessTitleView.setTextColor(getResources().getColor(
					R.color.mOperateLayout_textcolor));
			viewPager.setVisibility(View.GONE);
			cardPopup.setOutsideTouchable(true);
			cardPopup.showAtLocation(
					findViewById(R.id.singlechat_layout), 
					Gravity.BOTTOM, 0, 0);
			cardPopup.update();
			break;

		case R.id.video_titile_textView:
			videoTitleView.setTextColor(getResources().getColor(
					R.color.mOperateLayout_current_textcolor));
			businessTitleView.setTextColor(getResources().getColor(
					R.color.mOperateLayout_textcolor));
			picTitleView.setTextColor(getResources().getColor(
					R.color.mOperateLayout_textcolor));
			viewPager.setVisibility(View.GONE);

			// Picks a video from external storage. The result is checked in the SELECT_VIDEO
			// branch of onActivityResult.
			Intent innt = new Intent(Intent.ACTION_PICK, 
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(innt, SELECT_VIDEO);
			break;
		case R.id.business_titile_textView:// 群名片
			final Intent intent = new Intent(this, SelectUserListActivity.class);
			businessTitleView.setTextColor(getResources().getColor(
					R.color.mOperateLayout_current_textcolor));
			videoTitleView.setTextColor(getResources().getColor(
					R.color.mOperateLayout_textcolor));
			picTitleView.setTextColor(getResources().getColor(
					R.color.mOperateLayout_textcolor));
			// These extras go to SelectUserListActivity together with the group id. Its reply is
			// handled in the REQUEST_CARD branch of onActivityResult.
			intent.putExtra("showcheckbox", false);
			intent.putExtra("showcard", true);
			intent.putExtra("cardsendtogroup", true);
			intent.putExtra("card_to_id", groupId);
			startActivityForResult(intent, REQUEST_CARD);
			break;
		case R.id.ok: {
			// Saves a new phrase from the add popup. A blank key or value, or a key already
			// present after trimming, is refused with a toast, and the popup stays open.
			String key = shortTextKeyEdit.getText().toString();
			String value = shortTextValueEdit.getText().toString();
			if (key.trim().equals("") || value.trim().equals("")) {
				Util.showToast(this, "内容不能为空");
				break;
			}

			if (shortTextMap.containsKey(key.trim())) {
				Util.showToast(this, "您已经添加过短语:" + key);
				break;
			}
			// The add entry is dropped first. loadShortMsgs puts it back as the last entry after
			// the reload.
			shortTextKeys.remove("添加");
			shortTextMap.remove("添加");
			shortTextKeyEdit.setText("");
			shortTextValueEdit.setText("");
			shortTextPopup.dismiss();
			ShortMsg shortMsg = new ShortMsg();
			shortMsg.shortName = key.trim();
			shortMsg.shortValue = value.trim();
			databaseProvider.insertShortMsg(shortMsg.toContentValues());
			// The phrase list is read again from the database, and both the map and the key list
			// are rebuilt. The grid order then follows the stored order.
			shortMsgs.clear();
			shortMsgs = databaseProvider.queryShortMsgs();
			shortTextKeys.clear();
			shortTextMap.clear();
			loadShortMsgs();
			textGridAdapter.notifyDataSetChanged();
		}
			break;
		// This R.id.cancel comes from the phrase popup. The card popup's cancel button has its own
		// listener.
		case R.id.cancel:
			shortTextPopup.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = menuInfo.position;
		// The last position is the add entry, which cannot be deleted.
		if (position == shortTextKeys.size() - 1) {
			return false;
		}
		String key = shortTextKeys.get(position);
		if (key == null || key.trim().equals("")) {
			return false;
		}
		// shortMsgs is indexed by the same position as the key. Both lists share one order while
		// stored phrase names are unique.
		if (shortTextMap.containsKey(key)) {
			shortTextMap.remove(key);
			databaseProvider.deleteShortMsg(shortMsgs.get(position).toContentValues());
			shortMsgs.remove(position);
		}

		shortTextKeys.remove(key);
		Util.showToast(this, "删除成功!");
		textGridAdapter.notifyDataSetChanged();
		return true;
	}

	// ******************************************************************************
	// 生命周期方法
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageCompressor = new ImageCompress();
		compressOptions = new ImageCompress.CompressOptions();
		// Picture compression is bounded by the display's width and height.
		compressOptions.maxWidth = getWindowManager().getDefaultDisplay()
				.getWidth();
		compressOptions.maxHeight = getWindowManager().getDefaultDisplay()
				.getHeight();

		// The action bar's custom view holds the title and logo. Both start hidden, and onResume
		// shows the title once the group is known.
		View curunt = actionBar.getCustomView();
		titleView = ((TextView) curunt.findViewById(R.id.title_area));
		ImageView imageView = (ImageView) curunt.findViewById(R.id.logo_area);
		titleView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);

		// Mode 0 is MODE_PRIVATE. onResume reads the per-group remark from these prefs.
		speakerPrefs = getSharedPreferences(
				getResources().getString(R.string.shardpreference_speaker_sound), 0);
		final Context context = this;

		audioManager = (AudioManager) getApplicationContext().getSystemService(
				Context.AUDIO_SERVICE);
		databaseProvider = new DatabaseProvider(context);

		// Phrases are loaded before the grid adapter is created, because the adapter is given
		// shortTextKeys.
		shortMsgs.clear();
		shortMsgs = databaseProvider.queryShortMsgs();
		loadShortMsgs();
		textGridAdapter = new TextGridAdapter(context, shortTextKeys);
		
		Intent intent = getIntent();
		groupId = intent.getLongExtra(SINGLE_CHAT_ID, 0);
		System.out.println("mSingleChater" + "===>" + groupId);
		
		// When the group is stored locally, the views are built now. Otherwise only a group info
		// request for this id is sent, and initViews is not called here.
		groupCombine = LogicManager.getGroupLogic().loadGroupCombine(groupId);
		if(groupCombine!=null)
		{
			initViews();
		}
		else
		{
			List<Long> listIds = new ArrayList<Long>();
			listIds.add(groupId);
			LogicManager.getGroupLogic().getGroupInfo(listIds, uiHandler);
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single action shown in the bar at all times. onOptionsItemSelected opens group
		// info for any item.
		menu.add("信息").setIcon(R.drawable.contract_infoes_selector)
				.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	protected void onDestroy() {

		// Puts audio back to normal mode with the speakerphone on before the screen goes away.
		// onPause runs the same reset.
		if (audioManager != null) {
			audioManager.setSpeakerphoneOn(true);
			audioManager.setRouting(AudioManager.MODE_NORMAL,
					AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
			setVolumeControlStream(AudioManager.STREAM_ALARM);
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}

		// Exceptions from unregistering are ignored, so teardown always reaches super.onDestroy().
		try {
			if (downloadReceiver != null) {
				unregisterReceiver(downloadReceiver);
			}
			if (chatReceiver != null) {
				unregisterReceiver(chatReceiver);
			}
		} catch (Exception e) {
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		Intent i = new Intent(this, GroupInfoActivity.class);
		System.out.println("mSingleChater" + "===>" + groupId);
		// Passes the group id under the key this screen reads itself. RESULT_OK from that screen
		// finishes this one in onActivityResult.
		i.putExtra("single_chat_nickname", groupId);
		startActivityForResult(i, GROUPINFO);
		return true;
	};

	@Override
	protected void onPause() {

		if (audioManager != null) {
			audioManager.setSpeakerphoneOn(true);
			audioManager.setRouting(AudioManager.MODE_NORMAL,
					AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
			setVolumeControlStream(AudioManager.STREAM_ALARM);
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}

		// Stops a playing clip when the screen leaves the foreground and clears the shared flag,
		// so the next playVoice call starts a new player.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				try {
					mediaPlayer.stop();
				} catch (Exception e) {
				}
				isPlaying = false;
			}
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		// 群信息可能尚未加载
		if (groupCombine != null) {
			// The remark key is built from the group id; for example, group 42 reads
			// group42_remark. A blank remark falls back to the group name.
			String key = "group"+groupCombine.getGroupId()+"_remark";
			String groupRemark="";
			groupRemark = speakerPrefs.getString(key, "");
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(groupRemark.trim().equals("") ? groupCombine
					.getGroupName() : groupRemark);
		}
		// a second group chat screen may have taken the static views
		sendEdit = (EditText) findViewById(R.id.et_sendmessage);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageSelectLayout = (LinearLayout) findViewById(R.id.page_select);
		operateLayout = (RelativeLayout) findViewById(R.id.operate_layout);
		super.onResume();
	}
}
