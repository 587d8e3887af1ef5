/*
 * Removes the image it was built for: hides its frame, drops that HomeworkImage from the
 * homework's list so it is not uploaded, and lowers the activity's image count.
 */
package com.telvira.edu;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telvira.edu.bean.HomeworkImage;

final class RemoveImageClickListener2 implements View.OnClickListener{
	
	RemoveImageClickListener2(EditHomeworkActivity activity, FrameLayout layout, HomeworkImage image) {
		this.activity = activity;
		this.layout = layout;
		this.image = image;
	}
	
	final EditHomeworkActivity activity;
	private final FrameLayout layout;
	private final HomeworkImage image;

	@Override
	public final void onClick(View arg0) {
		layout.setVisibility(View.GONE);
		Toast.makeText(activity, "图片移除成功", Toast.LENGTH_LONG).show();
		// Lowering imageCount frees a slot under the three-image limit.
		activity.homework.images.remove(image);
		activity.imageCount = activity.imageCount-1;
		Log.i("TAG", "2当前图片数量："+activity.imageCount);
	}
}
