package com.telvira.edu;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solderia.smile.R;
import com.telvira.edu.bean.HomeworkImage;
import com.telvira.edu.util.AudioPlayer;
import com.telvira.edu.util.FileUtils;

import java.io.File;

//布置新作业
public class NewHomeworkActivity extends HomeworkFormActivity {

	Handler handler = new NewHomeworkHandler(this);
	boolean submitted;

	EditText contentEdit;
	View importNativeView;
	View audioStateIcon;

	String audioPath;
	String pendingPath;
	boolean isPlaying;
	boolean recordInterrupted;
	boolean isSpeechRunning;
	boolean isRecordingActive;
	boolean isCancelled;
	boolean isSending;
	int spareCount;
	int spareIndex;
	int resultMsgWhat;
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
		setFormView();
		contentEdit = (EditText) findViewById(R.id.homework_content);
		importNativeView = findViewById(R.id.import_native);
		audioStateIcon = findViewById(R.id.audio_state);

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

		loadTeacherClasses(new TeacherClassesHandler(this));
	}

	@Override
	EditText contentView() {
		return contentEdit;
	}

	@Override
	void send() {
		releaseResources(this);
		showUncancelableProgressDialog("正在发送...");
		new SendHomeworkThread(this).start();
	}

	@Override
	void speechResult(String text) {
		handler.sendMessage(handler.obtainMessage(resultMsgWhat, text));
	}

	@Override
	void bindImage(FrameLayout frame, HomeworkImage image) {
		frame.findViewById(R.id.image_thumb).setOnClickListener(new PathClickListener(this, image.path));
		frame.findViewById(R.id.image_delete).setOnClickListener(new RemoveImageClickListener(this, frame, image));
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
		resetAudioState(act);
		act.clearAudio();
	}

	static void openGallery(NewHomeworkActivity act) {
		act.selectImageFromAlbum();
	}

	static void openCamera(NewHomeworkActivity act) {
		act.selectImageFormCamera();
	}

	static void previewImage(NewHomeworkActivity act, String path) {
		act.openImage(path);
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
		act.startSpeechInput();
	}

	static void startRecording(NewHomeworkActivity act) {
		AudioPlayer.stop();
		act.audioPath = new File(homeworkDir(), "audio_" + System.currentTimeMillis() + ".amr").getPath();
		act.mediaRecorder = act.startRecorder(act.mediaRecorder, act.audioPath);
		act.isRecordingActive = true;
		new Thread(new RecordingTimerRunnable(act)).start();
	}

	static void updateAmplitude(NewHomeworkActivity act) {
		act.showMicLevel(amplitude);
	}

	void stopRecording() {
		isRecordingActive = false;
		stopRecorder(mediaRecorder);
		mediaRecorder = null;
	}

	void cancelRecording(String path) {
		stopRecording();
		FileUtils.delete(path);
		audioPath = null;
		recordInterrupted = true;
	}

	void addAudioView() {
		recordInterrupted = false;
		setAudio(audioPath, (int) (unusedLevel * 1000));
	}

	@Override
	void confirmExit() {
		if (formEmpty()) {
			releaseResources(this);
			finish();
			return;
		}
		new AlertDialog.Builder(this).setTitle("提醒").setMessage("作业还未发送，是否保存为草稿？")
				.setPositiveButton("保存", new SaveHomeworkClickListener(this))
				.setNegativeButton("不保存", new ExitDialogClickListener(this)).show();
	}

	static final class ClassListAdapter extends ClassAdapter<NewHomeworkActivity> {

		ClassListAdapter(NewHomeworkActivity activity) {
			super(activity);
		}

		@Override
		CompoundButton.OnCheckedChangeListener checkedListener(int position) {
			return new ClassCheckedChangeListener(this, position);
		}
	}
}
