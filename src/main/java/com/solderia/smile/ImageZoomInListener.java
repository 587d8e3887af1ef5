/*
 * Enlarges the shown image by 1.3 on each click, scaling around the activity's center point after
 * updateBounds. The view's current matrix is copied first so each click scales the present view,
 * not the original.
 */
package com.solderia.smile;

import android.view.View;

final class ImageZoomInListener implements View.OnClickListener{
	final MyImageViewActivity activity;//活动实体
	ImageZoomInListener(MyImageViewActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		//获取当前图片matrix
		activity.matrix.set(activity.imageView.getImageMatrix());
		//重设大小
		MyImageViewActivity.updateBounds(activity);
		//缩放值
		activity.matrix.postScale(1.3f, 1.3f,
				activity.center.x, activity.center.y);
		//设置Matrix
		activity.imageView.setImageMatrix(activity.matrix);
		activity.imageView.invalidate();
	}
};
