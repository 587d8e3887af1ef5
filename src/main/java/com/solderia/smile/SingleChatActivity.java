package com.solderia.smile;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.smile.ui.view.ChatMsgViewAdapter;
import com.solderia.smile.ui.view.MyRelativeLayout;
import com.solderia.smile.util.AudioRecorder;
import com.solderia.smile.util.Biaoqing;
import com.solderia.smile.util.BitmapUtil;
import com.solderia.smile.util.DownloadReceiver;
import com.solderia.smile.util.FileUtil;
import com.solderia.utils.FileHandler;
import com.solderia.utils.ImageCompress;
import com.solderia.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One-to-one chat with the friend whose system id comes as extra "single_chat_nickname". */
public class SingleChatActivity extends BaseActivity implements View.OnClickListener {

	public static EditText inputEditText;
	public static View emojiBoard, attachBoard, shareBoard;
	static boolean autoPlayNext;
	static String refreshAction = newMessageBroadcastAction;

	static final int stateIdle = 2, stateRecording = 1, stateStopped = 0;
	static final int RECORD_STATE_RECORDING = stateRecording, RECORD_STATE_IDLE = stateStopped, RECORD_STATE_SHORT = stateIdle;
	static int recordState = stateStopped;
	static float recordSeconds;
	static double recordVolume;
	static float maxRecordSeconds = 60;
	static final float MIN_RECORD_DURATION = 1f;

	static final int REQUEST_GALLERY = 1, REQUEST_CARD = 3, REQUEST_VIDEO = 5, REQUEST_CAMERA = 7;

	Handler sendCallback = new SingleChatHandler(this);
	Data.VerboseFriendCombine friendInfo;
	long friendSystemId;
	List<CommonMsg> messages = new ArrayList<CommonMsg>();
	List<CommonMsg> sentMessages = new ArrayList<CommonMsg>();
	ChatMsgViewAdapter messageAdapter;
	ListView messageListView;
	InputMethodManager inputMethodManager;
	View panelView, overlayView;
	boolean keyboardShown;
	View sendButton, voiceButton;
	List<View> emojiPageViews = new ArrayList<View>();
	int[] emojiResIds;
	String[] emojiTexts;
	Dialog pictureDialog;
	AudioRecorder recorder;
	Dialog recordingDialog;
	ImageView recordImage;
	PointF touchDownPoint = new PointF();
	int displayHeight;
	MediaPlayer mediaPlayer;
	private ChatMessageReceiver chatReceiver;
	private DownloadReceiver downloadReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		friendSystemId = getIntent().getLongExtra("single_chat_nickname", 0);
		displayHeight = getWindowManager().getDefaultDisplay().getHeight();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		friendInfo = LogicManager.getFriendManager().loadVerboseFriendCombine(friendSystemId);
		if (friendInfo != null) {
			initChatView();
		} else {
			LogicManager.getFriendManager().getVerboseFriendInfo(friendSystemId, sendCallback);
		}
	}

	void initChatView() {
		setContentView(R.layout.singlechat);
		((TextView) actionBar.getCustomView().findViewById(R.id.title_area)).setText(friendInfo.getRealName());
		((MyRelativeLayout) findViewById(R.id.singlechat_layout)).setOnSoftKeyboardListener(new SoftKeyboardListener2(this));
		findViewById(R.id.singlechat_layout).setOnClickListener(new HideKeyboardClickListener2(this));
		messages = LogicManager.getMessageLogic().loadC2CCommonMsgs(friendSystemId,
				LogicManager.getAccountLogic().getCurrentAccoutSystemId());
		messageListView = (ListView) findViewById(R.id.listview);
		messageAdapter = new ChatMsgViewAdapter(this, messages, friendInfo);
		messageAdapter.setHandler(sendCallback);
		messageListView.setAdapter(messageAdapter);
		messageListView.setOnItemClickListener(new ChatItemClickListener(this));
		messageListView.setSelection(messageAdapter.getCount() - 1);

		inputEditText = (EditText) findViewById(R.id.et_sendmessage);
		inputEditText.addTextChangedListener(new InputTextWatcher2(this));
		sendButton = findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		voiceButton = findViewById(R.id.chatting_voice_btn);
		voiceButton.setOnClickListener(this);
		findViewById(R.id.chatting_keyboard_btn).setOnClickListener(this);
		findViewById(R.id.btn_yuyin).setOnTouchListener(new VoiceRecordTouchListener2(this));
		findViewById(R.id.face_button).setOnClickListener(this);
		panelView = findViewById(R.id.operate_layout);
		attachBoard = panelView;
		emojiBoard = findViewById(R.id.viewpager);
		shareBoard = findViewById(R.id.page_select);
		findViewById(R.id.more_btn).setOnClickListener(new ShowPanelClickListener(this));
		overlayView = findViewById(R.id.lin);
		overlayView.setOnClickListener(new HideViewClickListener(this));
		findViewById(R.id.pic_titile_textView).setOnClickListener(this);
		findViewById(R.id.video_titile_textView).setOnClickListener(this);
		findViewById(R.id.business_titile_textView).setOnClickListener(this);

		View pictureView = LayoutInflater.from(this).inflate(R.layout.avartclickview, null);
		pictureDialog = new Dialog(this);
		pictureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pictureDialog.setContentView(pictureView);
		pictureView.findViewById(R.id.capture).setOnClickListener(new CameraOptionClickListener(this));
		pictureView.findViewById(R.id.selectlocal).setOnClickListener(new GalleryOptionClickListener(this));
		pictureView.findViewById(R.id.cancel).setOnClickListener(new DismissPopupListener(this));

		emojiResIds = Biaoqing.faceIds;
		emojiTexts = Biaoqing.faceNames;
		GridView grid = (GridView) LayoutInflater.from(this).inflate(R.layout.grid1, null);
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 15; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("image", emojiResIds[i]);
			items.add(item);
		}
		grid.setAdapter(new SimpleAdapter(this, items, R.layout.singleexpression, new String[] { "image" }, new int[] { R.id.image }));
		grid.setOnItemClickListener(new EmojiItemClickListener(this));
		emojiPageViews.add(grid);
		((ViewPager) emojiBoard).setAdapter(new EmojiPagerAdapter2(this));

		chatReceiver = new ChatMessageReceiver(this);
		registerReceiver(chatReceiver, new IntentFilter(refreshAction));
		downloadReceiver = new DownloadReceiver();
		downloadReceiver.setOnDownloadCompleteListener(new DownloadCompleteListener(this));
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		LogicManager.getFriendLogic().clearRecentContactUnreadNum(friendSystemId);
		LogicManager.getMessageLogic().pollAllUnreadInfo(sendCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			String text = inputEditText.getText().toString();
			if (text.length() > 0) {
				LogicManager.getMessageLogic().sendTextMsgToUser(friendSystemId, text, sendCallback, false, 0);
			}
			break;
		case R.id.chatting_voice_btn:
			findViewById(R.id.ll_fasong).setVisibility(View.GONE);
			findViewById(R.id.ll_yuyin).setVisibility(View.VISIBLE);
			findViewById(R.id.chatting_keyboard_btn).setVisibility(View.VISIBLE);
			break;
		case R.id.chatting_keyboard_btn:
			findViewById(R.id.ll_yuyin).setVisibility(View.GONE);
			findViewById(R.id.ll_fasong).setVisibility(View.VISIBLE);
			v.setVisibility(View.GONE);
			break;
		case R.id.face_button:
			emojiBoard.setVisibility(emojiBoard.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
			break;
		case R.id.pic_titile_textView:
			pictureDialog.show();
			break;
		case R.id.video_titile_textView:
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO);
			break;
		case R.id.business_titile_textView:
			Intent intent = new Intent(this, SelectUserListActivity.class);
			intent.putExtra("showcheckbox", false);
			intent.putExtra("showcard", true);
			intent.putExtra("cardsendtogroup", false);
			intent.putExtra("card_to_id", friendSystemId);
			startActivityForResult(intent, REQUEST_CARD);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == REQUEST_CARD && data != null && data.getStringExtra("card_userid").trim().length() > 0) {
			LogicManager.getMessageLogic().sendIdCardToUser(friendSystemId, data.getStringExtra("card_nickname").trim() + "!@!"
					+ data.getStringExtra("card_userid").trim() + "!@!" + data.getStringExtra("card_sendphone").trim(), sendCallback, true, 0);
			return;
		}
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (requestCode == REQUEST_GALLERY) {
			String path = pickedPath(data.getData());
			ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
			options.maxWidth = getWindowManager().getDefaultDisplay().getWidth();
			options.maxHeight = getWindowManager().getDefaultDisplay().getHeight();
			options.uri = Uri.parse(path == null ? "" : path);
			Bitmap bitmap = path == null ? null : new ImageCompress().compress(options);
			Bitmap scaled = bitmap == null ? null : BitmapUtil.scaleBitmap(bitmap);
			if (scaled == null) {
				Util.showToast(this, "发送图片失败，请重试");
				return;
			}
			sendPicture(FileUtil.saveBitmap(scaled, dir));
		} else if (requestCode == REQUEST_CAMERA) {
			Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
			if (bitmap == null) {
				Util.showToast(this, "获取照片失败,请重试");
				return;
			}
			sendPicture(FileUtil.saveBitmap(BitmapUtil.scaleBitmap(bitmap), dir));
		} else if (requestCode == REQUEST_VIDEO) {
			String path = pickedPath(data.getData());
			if (path == null || !FileHandler.getExtension(path).equals("mp4")) {
				Util.showToast(this, "只支持选择视频文件,并暂时只支持mp4)");
				return;
			}
			long length = new File(path).length();
			if (length > 15 * 1024 * 1024 || length <= 0) {
				Util.showToast(this, "文件大小超过15MB限制)");
				return;
			}
			LogicManager.getMessageLogic().sendVideoMsgToUser(friendSystemId,
					Message.VideoMsgInfo.newBuilder().setStrVideoUrl(path).build(), sendCallback, false, 0);
		}
	}

	private String pickedPath(Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		return null;
	}

	private void sendPicture(String path) {
		LogicManager.getMessageLogic().sendPicMsgToUser(friendSystemId,
				Message.PicMsgInfo.newBuilder().setStrPicUrl(path).setStrThumbUrl(path).build(), sendCallback, false, 0);
	}

	void sendVoice(String path, float seconds) {
		LogicManager.getMessageLogic().sendVoiceMsgToUser(friendSystemId,
				Message.VoiceMsgInfo.newBuilder().setStrVoiceUrl(path).setUint32Duration(Math.round(seconds)).build(),
				sendCallback, false, 0);
	}

	void showRecordPopup() {
		recordingDialog = new Dialog(this, R.style.RecordingDialogStyle);
		recordingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordingDialog.setContentView(R.layout.chat_recording_dialog);
		recordImage = (ImageView) recordingDialog.findViewById(R.id.dialog_img);
		recordingDialog.show();
	}

	void startRecordTimer() {
		new Thread(new VoiceRecordTimer(this)).start();
	}

	void refreshVolumeImage() {
		int[] frames = { R.drawable.record_animate_01, R.drawable.record_animate_03, R.drawable.record_animate_05,
				R.drawable.record_animate_08, R.drawable.record_animate_11, R.drawable.record_animate_14 };
		int level = (int) Math.min(frames.length - 1, recordVolume / 5000);
		recordImage.setImageResource(frames[level]);
	}

	CommonMsg getCommonMsgById(long msgId) {
		for (CommonMsg msg : messages) {
			if (msg.getUint64MsgId() == msgId) {
				return msg;
			}
		}
		return LogicManager.getMessageLogic().loadCommonMsg(msgId);
	}

	void onSendFinished() {
		messages = LogicManager.getMessageLogic().loadC2CCommonMsgs(friendSystemId,
				LogicManager.getAccountLogic().getCurrentAccoutSystemId());
		messageAdapter.setMessages(messages);
		messageAdapter.notifyDataSetChanged();
		messageListView.setSelection(messageAdapter.getCount() - 1);
	}

	void playVoice(String path) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener2(this));
		} catch (Exception e) {
			Util.showToast(this, "语音播放失败");
		}
	}

	static void playNext() {
		autoPlayNext = false;
	}

	void viewLargeImage(String path) {
		Intent intent = new Intent(this, MyImageViewActivity.class);
		intent.putExtra("filepath", path);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("信息").setIcon(R.drawable.contract_infoes_selector)
				.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		Intent intent = new Intent(this, ChattingPeopleListActivity.class);
		intent.putExtra("single_chat_nickname", friendSystemId);
		startActivity(intent);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		inputEditText = (EditText) findViewById(R.id.et_sendmessage); // the static field may still hold a closed screen's
	}

	@Override
	protected void onDestroy() {
		if (chatReceiver != null) {
			unregisterReceiver(chatReceiver);
			unregisterReceiver(downloadReceiver);
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}
