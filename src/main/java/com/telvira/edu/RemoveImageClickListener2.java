package com.telvira.edu;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

final class RemoveImageClickListener2 implements View.OnClickListener{
	
	RemoveImageClickListener2(EditHomeworkActivity activity, FrameLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	
	final EditHomeworkActivity activity;
	private final FrameLayout layout;

	@Override
	public final void onClick(View arg0) {
		layout.setVisibility(View.GONE);
		Toast.makeText(activity, "图片移除成功", Toast.LENGTH_LONG).show();
		// Removes whatever activity.currentImage holds at click time. Lowering imageCount frees a
		// slot under the three-image limit.
		activity.homework.images.remove(activity.currentImage);
		activity.imageCount = activity.imageCount-1;
		Log.i("TAG", "2当前图片数量："+activity.imageCount);
	}
}
