package com.telvira.edu;

import android.app.AlertDialog;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solderia.smile.R;
import com.telvira.edu.bean.Homework2;
import com.telvira.edu.bean.HomeworkImage;
import com.telvira.edu.util.AudioPlayer;
import com.telvira.edu.util.FileUtils;

import java.io.File;

//编辑草稿、转发已发送的作业
public class EditHomeworkActivity extends HomeworkFormActivity {

	Handler handler = new EditHomeworkHandler(this);
	Homework2 sourceHomework;
	int homeworkType;
	boolean saved;

	EditText contentInput;
	View importAlbumView;
	View audioPlayButton;

	String audioFilePath;
	String lastAudioPath;
	String imageCacheDir;
	boolean audioPlaying;
	boolean recordCancelled;
	boolean recognizing;
	boolean recording;
	boolean classesLoaded;
	boolean sending;
	int columnCount;
	int rowCount;
	int resultMsg;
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
		setFormView();
		contentInput = (EditText) findViewById(R.id.homework_content);
		importAlbumView = findViewById(R.id.import_native);
		audioPlayButton = findViewById(R.id.audio_state);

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

		loadTeacherClasses(new TeacherClassesCallback(this));
	}

	@Override
	EditText contentView() {
		return contentInput;
	}

	@Override
	void send() {
		AudioPlayer.stop();
		resetAudioView();
		showUncancelableProgressDialog("正在发送...");
		new SendHomeworkThread2(this).start();
	}

	@Override
	void speechResult(String text) {
		handler.sendMessage(handler.obtainMessage(resultMsg, text));
	}

	@Override
	void bindImage(FrameLayout frame, HomeworkImage image) {
		frame.findViewById(R.id.image_thumb).setOnClickListener(new OpenPathClickListener(this, image.path));
		frame.findViewById(R.id.image_delete).setOnClickListener(new RemoveImageClickListener2(this, frame, image));
	}

	void showTeacherClasses() {
		classList.setAdapter(new ClassListAdapter(this));
	}

	void beginRecording() {
		AudioPlayer.stop();
		audioFilePath = new File(homeworkDir(), "audio_" + System.currentTimeMillis() + ".amr").getPath();
		recorder = startRecorder(recorder, audioFilePath);
		recording = true;
		new Thread(new AmplitudeTimerRunnable(this)).start();
	}

	void finishRecording() {
		recording = false;
		stopRecorder(recorder);
		recorder = null;
	}

	void cancelRecording(String path) {
		finishRecording();
		FileUtils.delete(path);
		audioFilePath = null;
		recordCancelled = true;
	}

	void showAudioView() {
		recordCancelled = false;
		setAudio(audioFilePath, NewHomeworkActivity.audioDuration(audioFilePath));
	}

	void discardAudio() {
		AudioPlayer.stop();
		FileUtils.delete(audioFilePath);
		audioFilePath = null;
		resetAudioView();
		clearAudio();
	}

	void resetAudioView() {
		audioPlaying = false;
		audioPlayButton.setBackgroundResource(R.drawable.play_audio);
	}

	void updateMicStatus() {
		showMicLevel(recordVolume);
	}

	@Override
	void confirmExit() {
		if (formEmpty()) {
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
		act.startSpeechInput();
	}

	static final class ClassListAdapter extends ClassAdapter<EditHomeworkActivity> {

		ClassListAdapter(EditHomeworkActivity activity) {
			super(activity);
		}

		@Override
		CompoundButton.OnCheckedChangeListener checkedListener(int position) {
			return new ClassCheckedListener(this, position);
		}
	}
}
