package com.telvira.edu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.solderia.smile.ui.view.MutilTouchImageView;

//全屏查看作业图片
public class SmartImageViewActivity extends BaseActionbarActivity {

	static final String IMAGE_URL = "url";

	static void show(Context context, String url) {
		Intent intent = new Intent(context, SmartImageViewActivity.class);
		intent.putExtra(IMAGE_URL, url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) actionBar.getCustomView().findViewById(R.id.title_area)).setText("图片详情");
		setContentView(R.layout.homework_image_view);
		MutilTouchImageView imageView = (MutilTouchImageView) findViewById(R.id.homework_image);
		imageLoader.loadImage(getIntent().getStringExtra(IMAGE_URL), new ImageLoadingListenerImpl(this, imageView));
	}
}
