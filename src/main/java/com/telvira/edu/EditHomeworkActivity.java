package com.telvira.edu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ning.http.client.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solderia.logic.LogicManager;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.telvira.edu.bean.Homework;
import com.telvira.edu.bean.Homework2;
import com.telvira.edu.bean.HomeworkImage;
import com.telvira.edu.bean.SchoolClass;
import com.telvira.edu.util.AudioPlayer;
import com.telvira.edu.util.Constant;
import com.telvira.edu.util.FileUtils;
import com.telvira.edu.util.UnitTrans;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//编辑草稿、转发已发送的作业
public class EditHomeworkActivity extends BaseActionbarActivity {

	static final int MENU_SEND = 1;

	Handler handler = new EditHomeworkHandler(this);
	Homework homework = new Homework();
	Homework2 sourceHomework;
	int homeworkType;
	String teacherCode;
	boolean saved;
	List<SchoolClass> schoolClasses = new ArrayList<SchoolClass>();

	EditText titleEdit;
	EditText contentInput;
	Button holdSpeakButton;
	Dialog recordingDialog;
	ImageView micLevelView;
	View bottomBar;
	View importImageView;
	View importAlbumView;
	View importCameraView;
	View audioParent;
	View audioPlayButton;
	TextView audioTimeView;
	ListView classList;
	LinearLayout imageLayout;

	String audioFilePath;
	String lastAudioPath;
	String imageCacheDir;
	String cameraPath;
	boolean audioPlaying;
	boolean recordCancelled;
	boolean recognizing;
	boolean recording;
	boolean classesLoaded;
	boolean sending;
	int recordCount;
	int columnCount;
	int rowCount;
	int resultMsg;
	int imageCount;
	MediaRecorder recorder;
	static float maxVolume;
	static int recordVolume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sourceHomework = (Homework2) getIntent().getSerializableExtra("homework");
		homeworkType = getIntent().getIntExtra("type", 1);
		View customView = actionBar.getCustomView();
		((TextView) customView.findViewById(R.id.title_area)).setText("0".equals(sourceHomework.status) ? "编辑作业" : "转发作业");
		customView.findViewById(R.id.click_area).setOnClickListener(new SaveClickListener(this));
		customView.findViewById(R.id.title_area).setOnClickListener(new SpeakClickListener(this));
		setContentView(R.layout.homework_form);
		teacherCode = String.valueOf(LogicManager.getAccountManager().getCurrentAccoutSystemId());

		titleEdit = (EditText) findViewById(R.id.homework_title);
		contentInput = (EditText) findViewById(R.id.homework_content);
		classList = (ListView) findViewById(R.id.homework_classes);
		bottomBar = findViewById(R.id.bottom_bar);
		holdSpeakButton = (Button) findViewById(R.id.hold_speak);
		importImageView = findViewById(R.id.import_image);
		importAlbumView = findViewById(R.id.import_native);
		importCameraView = findViewById(R.id.import_camera);
		audioParent = findViewById(R.id.audio_parent);
		audioPlayButton = findViewById(R.id.audio_state);
		audioTimeView = (TextView) findViewById(R.id.audio_time);
		imageLayout = (LinearLayout) findViewById(R.id.image_layout);

		titleEdit.setOnLongClickListener(new RecordLongClickListener(this));
		contentInput.setOnLongClickListener(new TextLongClickListener(this));
		findViewById(R.id.tool_voice).setOnClickListener(new ToggleVisibilityClickListener(this));
		findViewById(R.id.tool_image).setOnClickListener(new ToggleViewClickListener2(this));
		findViewById(R.id.tool_close).setOnClickListener(new HideViewClickListener(this));
		holdSpeakButton.setOnLongClickListener(new RecordLongClickListener3(this));
		holdSpeakButton.setOnTouchListener(new RecordTouchListener3(this));
		importAlbumView.setOnTouchListener(new AddImageTouchListener(this));
		importCameraView.setOnTouchListener(new AddPictureTouchListener(this));
		audioPlayButton.setOnClickListener(new PlayAudioClickListener(this));
		findViewById(R.id.audio_delete).setOnClickListener(new DeleteAudioClickListener(this));

		titleEdit.setText(sourceHomework.name);
		contentInput.setText(sourceHomework.content);
		homework.classes = "".equals(sourceHomework.classCode) ? null : sourceHomework.classCode;
		imageCacheDir = imageLoader.getDiskCache().getDirectory().getPath() + File.separator;
		if (sourceHomework.imageUrl != null && sourceHomework.imageUrl.length() > 0) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
			for (String url : sourceHomework.imageUrl.split(",")) {
				imageLoader.loadImage(url, options, new ImageLoadListener(this));
			}
		}
		if (sourceHomework.mediaUrl != null && sourceHomework.mediaUrl.length() > 0) {
			new AudioDownloadThread(this, sourceHomework.mediaUrl).start();
		}

		try {
			new AsyncHttpClient().prepareGet(Constant.GET_TEACHER_CLASSE_LIST_URL + "?teacherCode=" + teacherCode)
					.execute(new TeacherClassesCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_SEND, Menu.NONE, "发送")
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_SEND) {
			homework.title = titleEdit.getText().toString();
			homework.content = contentInput.getText().toString();
			if (homework.classes == null) {
				Toast.makeText(this, "请选择班级", Toast.LENGTH_LONG).show();
				return true;
			}
			AudioPlayer.stop();
			resetAudioView();
			showUncancelableProgressDialog("正在发送...");
			new SendHomeworkThread2(this).start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == NewHomeworkActivity.REQUEST_GALLERY && data != null && data.getData() != null) {
			addImageView(NewHomeworkActivity.copyToHomeworkDir(this, data.getData()));
		} else if (requestCode == NewHomeworkActivity.REQUEST_CAMERA) {
			addImageView(cameraPath);
		} else if (requestCode == NewHomeworkActivity.REQUEST_SPEECH && data != null) {
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (results != null && results.size() > 0) {
				Message msg = Message.obtain();
				msg.what = resultMsg;
				msg.obj = results.get(0);
				handler.sendMessage(msg);
			}
		}
	}

	void addImageView(String path) {
		HomeworkImage image = NewHomeworkActivity.compressImage(path);
		if (image == null) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_LONG).show();
			return;
		}
		homework.images.add(image);
		imageCount++;
		FrameLayout frame = NewHomeworkActivity.imageFrame(this, image, imageLayout);
		frame.findViewById(R.id.image_thumb).setOnClickListener(new OpenPathClickListener(this, image.path));
		frame.findViewById(R.id.image_delete).setOnClickListener(new RemoveImageClickListener2(this, frame, image));
	}

	void selectImageFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, NewHomeworkActivity.REQUEST_GALLERY);
	}

	void selectImageFormCamera() {
		cameraPath = new File(NewHomeworkActivity.homeworkDir(), "camera_" + System.currentTimeMillis() + ".jpg").getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
		startActivityForResult(intent, NewHomeworkActivity.REQUEST_CAMERA);
	}

	void openImage(String path) {
		SmartImageViewActivity.show(this, "file://" + path);
	}

	void showTeacherClasses() {
		classList.setAdapter(new ClassListAdapter(this));
	}

	void beginRecording() {
		AudioPlayer.stop();
		audioFilePath = new File(NewHomeworkActivity.homeworkDir(), "audio_" + System.currentTimeMillis() + ".amr").getPath();
		holdSpeakButton.setText("松开结束");
		if (recordingDialog == null) {
			recordingDialog = new Dialog(this);
			recordingDialog.setContentView(R.layout.homework_record_dialog);
			micLevelView = (ImageView) recordingDialog.findViewById(R.id.record_level);
		}
		recordingDialog.show();
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(audioFilePath);
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			Log.i("TAG", "录音失败：" + e.getMessage());
		}
		recording = true;
		new Thread(new AmplitudeTimerRunnable(this)).start();
	}

	void finishRecording() {
		recording = false;
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				Log.i("TAG", "录音时间太短");
			}
			recorder.release();
			recorder = null;
		}
	}

	void cancelRecording(String path) {
		finishRecording();
		FileUtils.delete(path);
		audioFilePath = null;
		recordCancelled = true;
	}

	void showAudioView() {
		recordCount++;
		recordCancelled = false;
		homework.audio_sd_path = audioFilePath;
		homework.audio_name = FileUtils.getFileName(audioFilePath);
		homework.audio_size = (int) FileUtils.getFileSize(audioFilePath);
		homework.audio_time = UnitTrans.formatDuration(NewHomeworkActivity.audioDuration(audioFilePath));
		audioTimeView.setText(homework.audio_time);
		audioParent.setVisibility(View.VISIBLE);
	}

	void discardAudio() {
		AudioPlayer.stop();
		FileUtils.delete(audioFilePath);
		audioFilePath = null;
		recordCount = 0;
		audioParent.setVisibility(View.GONE);
		resetAudioView();
		homework.audio_sd_path = null;
		homework.audio_name = null;
		homework.audio_time = null;
		homework.audio_size = 0;
	}

	void resetAudioView() {
		audioPlaying = false;
		audioPlayButton.setBackgroundResource(R.drawable.play_audio);
	}

	void updateMicStatus() {
		if (micLevelView != null) {
			int levels = NewHomeworkActivity.MIC_LEVELS.length;
			micLevelView.setImageResource(NewHomeworkActivity.MIC_LEVELS[Math.min(recordVolume * levels / 32768, levels - 1)]);
		}
	}

	void confirmExit() {
		homework.title = titleEdit.getText().toString();
		homework.content = contentInput.getText().toString();
		if (homework.title.length() == 0 && homework.content.length() == 0 && homework.audio_name == null
				&& homework.images.isEmpty()) {
			cleanUpTempFiles(this);
			finish();
			return;
		}
		new AlertDialog.Builder(this).setTitle("提醒").setMessage("作业还未发送，是否保存为草稿？")
				.setPositiveButton("保存", new DraftSaver(this))
				.setNegativeButton("不保存", new ExitConfirmListener(this)).show();
	}

	static void cleanUpTempFiles(EditHomeworkActivity act) {
		AudioPlayer.stop();
		if (act.recording) {
			act.finishRecording();
		}
		FileUtils.delete(act.audioFilePath);
	}

	static void resetInputViews(EditHomeworkActivity act) {
		act.bottomBar.setVisibility(View.GONE);
		act.classesLoaded = false;
		act.sending = false;
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		if (intent.resolveActivity(act.getPackageManager()) != null) {
			act.startActivityForResult(intent, NewHomeworkActivity.REQUEST_SPEECH);
		}
	}

	static final class ClassListAdapter extends BaseAdapter {

		final EditHomeworkActivity activity;

		ClassListAdapter(EditHomeworkActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.schoolClasses.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.schoolClasses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.homework_class_item, parent, false);
			}
			CheckBox box = (CheckBox) convertView.findViewById(R.id.class_check);
			SchoolClass schoolClass = activity.schoolClasses.get(position);
			box.setOnCheckedChangeListener(null);
			box.setText(schoolClass.className);
			box.setChecked(NewHomeworkActivity.isSelected(activity.homework.classes, schoolClass.classCode));
			box.setOnCheckedChangeListener(new ClassCheckedListener(this, position));
			return convertView;
		}
	}
}
