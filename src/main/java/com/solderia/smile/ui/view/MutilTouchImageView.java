package com.solderia.smile.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solderia.smile.util.MulitPointTouchListener;

/**
 * Image view with drag and pinch zoom; its parent must be a RelativeLayout.
 */
public class MutilTouchImageView extends ImageView {

	public MutilTouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new MulitPointTouchListener());
	}

	public void setBitmap(Bitmap bitmap, boolean fitScreen, boolean center) {
		if (getWidth() <= 0) {
			post(new ImageViewApplyRunnable(this, bitmap, fitScreen, center));
			return;
		}
		applyBitmap(bitmap, fitScreen, center);
	}

	void applyBitmap(Bitmap bitmap, boolean fitScreen, boolean center) {
		setImageBitmap(bitmap);
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return;
		}
		float scale = 1f;
		if (fitScreen && getWidth() > 0 && getHeight() > 0) {
			scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		}
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		if (center) {
			matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
		}
		setImageMatrix(matrix);
	}
}
