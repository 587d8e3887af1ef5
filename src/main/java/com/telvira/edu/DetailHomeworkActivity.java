package com.telvira.edu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ning.http.client.AsyncHttpClient;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.telvira.edu.bean.Homework2;
import com.telvira.edu.util.AudioPlayer;
import com.telvira.edu.util.Constant;

//作业详情
public class DetailHomeworkActivity extends BaseActionbarActivity {
	private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

	Homework2 homework;
	Handler handler = new DetailHandler(this);
	String audioUrl;
	String audioPath;
	boolean isPlaying;
	View audioStateIcon;
	View audioParent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) actionBar.getCustomView().findViewById(R.id.title_area)).setText("作业详情");
		setContentView(R.layout.homework_detail);
		audioParent = findViewById(R.id.audio_parent);
		audioStateIcon = findViewById(R.id.audio_state);
		audioStateIcon.setOnClickListener(new DetailAudioClickListener(this));
		homework = (Homework2) getIntent().getSerializableExtra("homework");
		if ("push".equals(getIntent().getStringExtra("type"))) {
			showProgressDialog("正在获取作业详情");
			try {
				CLIENT.prepareGet(Constant.GET_HOMEWORK_LIST_URL + "?id=" + homework.id)
						.execute(new HomeworkDetailHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showHomework();
		}
	}

	void showHomework() {
		((TextView) findViewById(R.id.detail_title)).setText(homework.name);
		((TextView) findViewById(R.id.detail_class)).setText(homework.className);
		((TextView) findViewById(R.id.detail_teacher)).setText(homework.teacherName);
		((TextView) findViewById(R.id.detail_time)).setText(homework.createTime);
		((TextView) findViewById(R.id.detail_counts)).setText("签收 " + homework.signedNum + "/" + homework.totalNum + "  反馈 " + homework.feedBackNum);
		((TextView) findViewById(R.id.detail_content)).setText(homework.content);
		LinearLayout images = (LinearLayout) findViewById(R.id.detail_images);
		if (homework.imageUrl != null && homework.imageUrl.length() > 0) {
			for (String url : homework.imageUrl.split(",")) {
				ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.homework_detail_image, images, false);
				imageView.setOnClickListener(new FilePathClickListener(this, url));
				images.addView(imageView);
				imageLoader.displayImage(url, imageView);
			}
		}
		if (homework.mediaUrl != null && homework.mediaUrl.length() > 0) {
			audioUrl = homework.mediaUrl;
			new AudioDownloadThread2(this).start();
		}
	}

	void playFinished() {
		audioStateIcon.setBackgroundResource(R.drawable.play_audio);
		isPlaying = false;
	}

	static void openFile(DetailHomeworkActivity activity, String path) {
		SmartImageViewActivity.show(activity, path);
	}

	@Override
	protected void onDestroy() {
		AudioPlayer.stop();
		super.onDestroy();
	}

	static final class DetailHandler extends Handler {

		final DetailHomeworkActivity activity;

		DetailHandler(DetailHomeworkActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				activity.dismissProgressDialog();
				activity.showHomework();
				break;
			case -100:
				activity.dismissProgressDialog();
				Toast.makeText(activity, "获取作业详情失败", Toast.LENGTH_LONG).show();
				activity.finish();
				break;
			case 0:
				if (activity.audioPath != null) {
					activity.audioParent.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(activity, "语音下载失败", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	}
}
