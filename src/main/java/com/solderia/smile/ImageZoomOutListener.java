/*
 * Shrinks the shown image to 0.8 of its current size on each click. The steps match the zoom-in
 * listener: copy the view's matrix, update bounds, scale about the center, apply, redraw.
 */
package com.solderia.smile;

import android.view.View;

final class ImageZoomOutListener implements View.OnClickListener{
	final MyImageViewActivity activity;//活动实体
	ImageZoomOutListener(MyImageViewActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.matrix.set(activity.imageView.getImageMatrix());
		MyImageViewActivity.updateBounds(activity);
		activity.matrix.postScale(0.8f,0.8f,
				activity.center.x,activity.center.y);
		activity.imageView.setImageMatrix(activity.matrix);
		activity.imageView.invalidate();
	}
};
