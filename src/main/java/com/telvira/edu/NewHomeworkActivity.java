package com.telvira.edu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.solderia.logic.LogicManager;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.telvira.edu.bean.Homework;
import com.telvira.edu.bean.HomeworkImage;
import com.telvira.edu.bean.SchoolClass;
import com.telvira.edu.util.AudioPlayer;
import com.telvira.edu.util.Constant;
import com.telvira.edu.util.FileUtils;
import com.telvira.edu.util.ImageUtils;
import com.telvira.edu.util.UnitTrans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

//布置新作业
public class NewHomeworkActivity extends BaseActionbarActivity {

	static final int MENU_SEND = 1;
	static final int REQUEST_GALLERY = 2;
	static final int REQUEST_CAMERA = 3;
	static final int REQUEST_SPEECH = 4;
	static final int[] MIC_LEVELS = { R.drawable.record_animate_01, R.drawable.record_animate_02,
			R.drawable.record_animate_03, R.drawable.record_animate_04, R.drawable.record_animate_05,
			R.drawable.record_animate_06, R.drawable.record_animate_07, R.drawable.record_animate_08,
			R.drawable.record_animate_09, R.drawable.record_animate_10, R.drawable.record_animate_11,
			R.drawable.record_animate_12, R.drawable.record_animate_13, R.drawable.record_animate_14 };

	Handler handler = new NewHomeworkHandler(this);
	Homework homework = new Homework();
	String teacherCode;
	List<SchoolClass> schoolClasses = new ArrayList<SchoolClass>();
	boolean submitted;

	EditText titleEdit;
	EditText contentEdit;
	Button holdSpeakButton;
	Dialog recordingDialog;
	ImageView micLevelView;
	View bottomBar;
	View importImageView;
	View importNativeView;
	View importCameraView;
	View audioParent;
	View audioStateIcon;
	TextView audioTimeView;
	ListView classList;
	LinearLayout imageLayout;

	String audioPath;
	String pendingPath;
	String cameraPath;
	boolean isPlaying;
	boolean recordInterrupted;
	boolean isSpeechRunning;
	boolean isRecordingActive;
	boolean isCancelled;
	boolean isSending;
	int recordCount;
	int spareCount;
	int spareIndex;
	int resultMsgWhat;
	int imageCount;
	MediaRecorder mediaRecorder;
	static float unusedLevel;
	static int amplitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = actionBar.getCustomView();
		((TextView) customView.findViewById(R.id.title_area)).setText("新作业");
		customView.findViewById(R.id.click_area).setOnClickListener(new FirstActionClickListener(this));
		customView.findViewById(R.id.title_area).setOnClickListener(new SecondActionClickListener(this));
		setContentView(R.layout.homework_form);
		teacherCode = String.valueOf(LogicManager.getAccountManager().getCurrentAccoutSystemId());

		titleEdit = (EditText) findViewById(R.id.homework_title);
		contentEdit = (EditText) findViewById(R.id.homework_content);
		classList = (ListView) findViewById(R.id.homework_classes);
		bottomBar = findViewById(R.id.bottom_bar);
		holdSpeakButton = (Button) findViewById(R.id.hold_speak);
		importImageView = findViewById(R.id.import_image);
		importNativeView = findViewById(R.id.import_native);
		importCameraView = findViewById(R.id.import_camera);
		audioParent = findViewById(R.id.audio_parent);
		audioStateIcon = findViewById(R.id.audio_state);
		audioTimeView = (TextView) findViewById(R.id.audio_time);
		imageLayout = (LinearLayout) findViewById(R.id.image_layout);

		titleEdit.setOnLongClickListener(new LongPressModeOneListener(this));
		contentEdit.setOnLongClickListener(new LongPressModeTwoListener(this));
		findViewById(R.id.tool_voice).setOnClickListener(new ToggleViewClickListener(this));
		findViewById(R.id.tool_image).setOnClickListener(new ToggleClickListener(this));
		findViewById(R.id.tool_close).setOnClickListener(new ResetClickListener(this));
		holdSpeakButton.setOnLongClickListener(new RecordLongClickListener2(this));
		holdSpeakButton.setOnTouchListener(new RecordTouchListener2(this));
		importNativeView.setOnTouchListener(new RecordTouchListener(this));
		importCameraView.setOnTouchListener(new RecordTouchListenerTwo(this));
		audioStateIcon.setOnClickListener(new AudioToggleClickListener(this));
		findViewById(R.id.audio_delete).setOnClickListener(new DeleteRecordingClickListener(this));

		try {
			new AsyncHttpClient().prepareGet(Constant.GET_TEACHER_CLASSE_LIST_URL + "?teacherCode=" + teacherCode)
					.execute(new TeacherClassesHandler(this));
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
			homework.content = contentEdit.getText().toString();
			if (homework.classes == null) {
				Toast.makeText(this, "请选择班级", Toast.LENGTH_LONG).show();
				return true;
			}
			releaseResources(this);
			showUncancelableProgressDialog("正在发送...");
			new SendHomeworkThread(this).start();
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
		if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
			addImage(this, copyToHomeworkDir(this, data.getData()), imageLayout);
		} else if (requestCode == REQUEST_CAMERA) {
			addImage(this, cameraPath, imageLayout);
		} else if (requestCode == REQUEST_SPEECH && data != null) {
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (results != null && results.size() > 0) {
				Message msg = Message.obtain();
				msg.what = resultMsgWhat;
				msg.obj = results.get(0);
				handler.sendMessage(msg);
			}
		}
	}

	// 作业文件（录音、图片）存放的目录
	static File homeworkDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.solderia.smile/files/homework");
		dir.mkdirs();
		return dir;
	}

	static String copyToHomeworkDir(BaseActionbarActivity act, Uri uri) {
		File file = new File(homeworkDir(), "pick_" + System.currentTimeMillis());
		try {
			InputStream in = act.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			Log.i("TAG", "读取图片失败：" + e.getMessage());
			return null;
		}
		return file.getPath();
	}

	// 压缩图片后保存，返回作业图片；失败时为null
	static HomeworkImage compressImage(String srcPath) {
		Bitmap bitmap = ImageUtils.decodeSampledFileChecked(480, 800, srcPath);
		if (bitmap == null) {
			return null;
		}
		bitmap = ImageUtils.compressBitmap(bitmap);
		HomeworkImage image = new HomeworkImage();
		image.name = "img_" + System.currentTimeMillis();
		File file = new File(homeworkDir(), image.name + ".jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			return null;
		}
		image.path = file.getPath();
		image.size = file.length();
		return image;
	}

	static FrameLayout imageFrame(BaseActionbarActivity act, HomeworkImage image, LinearLayout parent) {
		FrameLayout frame = (FrameLayout) LayoutInflater.from(act).inflate(R.layout.homework_image_item, parent, false);
		((ImageView) frame.findViewById(R.id.image_thumb)).setImageBitmap(ImageUtils.decodeSampledFile(120, 120, image.path));
		parent.addView(frame);
		return frame;
	}

	static void addImage(NewHomeworkActivity act, String srcPath, LinearLayout parent) {
		HomeworkImage image = compressImage(srcPath);
		if (image == null) {
			Toast.makeText(act, "图片读取失败", Toast.LENGTH_LONG).show();
			return;
		}
		act.homework.images.add(image);
		act.imageCount++;
		FrameLayout frame = imageFrame(act, image, parent);
		frame.findViewById(R.id.image_thumb).setOnClickListener(new PathClickListener(act, image.path));
		frame.findViewById(R.id.image_delete).setOnClickListener(new RemoveImageClickListener(act, frame, image));
	}

	// 录音时长（毫秒）
	static int audioDuration(String path) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			return player.getDuration();
		} catch (Exception e) {
			return 0;
		} finally {
			player.release();
		}
	}

	static void populateClassList(NewHomeworkActivity act) {
		act.classList.setAdapter(new ClassListAdapter(act));
	}

	static void deleteAudioFile(NewHomeworkActivity act) {
		AudioPlayer.stop();
		FileUtils.delete(act.audioPath);
		act.audioPath = null;
		act.recordCount = 0;
		act.audioParent.setVisibility(View.GONE);
		resetAudioState(act);
		act.homework.audio_sd_path = null;
		act.homework.audio_name = null;
		act.homework.audio_time = null;
		act.homework.audio_size = 0;
	}

	static void openGallery(NewHomeworkActivity act) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		act.startActivityForResult(intent, REQUEST_GALLERY);
	}

	static void openCamera(NewHomeworkActivity act) {
		act.cameraPath = new File(homeworkDir(), "camera_" + System.currentTimeMillis() + ".jpg").getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(act.cameraPath)));
		act.startActivityForResult(intent, REQUEST_CAMERA);
	}

	static void previewImage(NewHomeworkActivity act, String path) {
		SmartImageViewActivity.show(act, "file://" + path);
	}

	static void releaseResources(NewHomeworkActivity act) {
		AudioPlayer.stop();
		resetAudioState(act);
		if (act.isRecordingActive) {
			act.stopRecording();
		}
	}

	static void resetAudioState(NewHomeworkActivity act) {
		act.isPlaying = false;
		act.audioStateIcon.setBackgroundResource(R.drawable.play_audio);
	}

	static void resetLongPressState(NewHomeworkActivity act) {
		act.bottomBar.setVisibility(View.GONE);
		act.isSending = false;
		act.isCancelled = false;
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		if (intent.resolveActivity(act.getPackageManager()) != null) {
			act.startActivityForResult(intent, REQUEST_SPEECH);
		}
	}

	static void startRecording(NewHomeworkActivity act) {
		AudioPlayer.stop();
		act.audioPath = new File(homeworkDir(), "audio_" + System.currentTimeMillis() + ".amr").getPath();
		act.holdSpeakButton.setText("松开结束");
		if (act.recordingDialog == null) {
			act.recordingDialog = new Dialog(act);
			act.recordingDialog.setContentView(R.layout.homework_record_dialog);
			act.micLevelView = (ImageView) act.recordingDialog.findViewById(R.id.record_level);
		}
		act.recordingDialog.show();
		try {
			act.mediaRecorder = new MediaRecorder();
			act.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			act.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			act.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			act.mediaRecorder.setOutputFile(act.audioPath);
			act.mediaRecorder.prepare();
			act.mediaRecorder.start();
		} catch (Exception e) {
			Log.i("TAG", "录音失败：" + e.getMessage());
		}
		act.isRecordingActive = true;
		new Thread(new RecordingTimerRunnable(act)).start();
	}

	static void updateAmplitude(NewHomeworkActivity act) {
		if (act.micLevelView != null) {
			act.micLevelView.setImageResource(MIC_LEVELS[Math.min(amplitude * MIC_LEVELS.length / 32768, MIC_LEVELS.length - 1)]);
		}
	}

	void stopRecording() {
		isRecordingActive = false;
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				Log.i("TAG", "录音时间太短");
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	void cancelRecording(String path) {
		stopRecording();
		FileUtils.delete(path);
		audioPath = null;
		recordInterrupted = true;
	}

	void addAudioView() {
		recordCount++;
		recordInterrupted = false;
		homework.audio_sd_path = audioPath;
		homework.audio_name = FileUtils.getFileName(audioPath);
		homework.audio_size = (int) FileUtils.getFileSize(audioPath);
		homework.audio_time = UnitTrans.formatDuration((int) (unusedLevel * 1000));
		audioTimeView.setText(homework.audio_time);
		audioParent.setVisibility(View.VISIBLE);
	}

	void confirmExit() {
		homework.title = titleEdit.getText().toString();
		homework.content = contentEdit.getText().toString();
		if (homework.title.length() == 0 && homework.content.length() == 0 && homework.audio_name == null
				&& homework.images.isEmpty()) {
			releaseResources(this);
			finish();
			return;
		}
		new AlertDialog.Builder(this).setTitle("提醒").setMessage("作业还未发送，是否保存为草稿？")
				.setPositiveButton("保存", new SaveHomeworkClickListener(this))
				.setNegativeButton("不保存", new ExitDialogClickListener(this)).show();
	}

	static final class ClassListAdapter extends BaseAdapter {

		final NewHomeworkActivity activity;

		ClassListAdapter(NewHomeworkActivity activity) {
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
			box.setChecked(isSelected(activity.homework.classes, schoolClass.classCode));
			box.setOnCheckedChangeListener(new ClassCheckedChangeListener(this, position));
			return convertView;
		}
	}

	static boolean isSelected(String classes, String classCode) {
		if (classes == null) {
			return false;
		}
		for (String code : classes.split(",")) {
			if (code.equals(classCode)) {
				return true;
			}
		}
		return false;
	}
}
