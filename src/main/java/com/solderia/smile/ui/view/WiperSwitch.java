/*
 * Draws a two-state slide switch from three drawable bitmaps and moves its thumb with touch.
 * Dragging follows the finger, and release snaps to on or off at the half-width line and tells the
 * OnChangedListener. The view measures itself to the on image.
 */
package com.solderia.smile.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solderia.smile.R;

//开关	
public class WiperSwitch extends View implements View.OnTouchListener {

	private boolean checked = false;
	private boolean dragging = false;
	/**
	 * X in view pixels of the last touch, or of the snapped thumb when not dragging; onDraw
	 * compares it with half the on width to pick the background.
	 */
	private float positionX;

	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap; // 滑动图片(滑块)

	private float downX;

	private OnChangedListener changeListener;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			 // A press outside the off image's bounds returns false, so this listener does not
			 // receive the rest of that gesture.
			 if (event.getX() > offBitmap.getWidth()
			 || event.getY() > offBitmap.getHeight()) {
			 return false;
			 }
			dragging = true;

			downX = event.getX();
			positionX = downX;
			break;

		case MotionEvent.ACTION_MOVE:
			positionX = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			dragging = false;
			// A release at or right of half the on width checks the switch. For example, with
			// width 100 and thumb 40, a release at 60 snaps positionX to 60.
			if (event.getX() >= (onBitmap.getWidth() / 2)) {
				checked = true;
				positionX = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				checked = false;

				positionX = 0;
			}
			if (changeListener != null) {
				changeListener.onChanged(checked);
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// Cancel snaps back to the current state without notifying the listener.
			positionX = checked ? onBitmap.getWidth() - thumbBitmap.getWidth() : 0;
			break;
		}
		invalidate();
		return true;
	}

	public interface OnChangedListener {
		public void onChanged(boolean checkState);
	}

	public WiperSwitch(Context context) {
		super(context);
		init();
	}

	// 构造方法
	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	private void init() {
		// 加载图片资源
		onBitmap = BitmapFactory
				.decodeResource(getResources(), R.drawable.setting_on);
		offBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.settring_off);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.setting_slipbutton);

		this.setOnTouchListener(this);
		
		
	}
	
	public final void setOnChangedListener(OnChangedListener listener) {
		changeListener = listener;
	}

	public final void setChecked(boolean checked) {
		if (checked) {
			// Programmatic changes set the state and redraw but do not call the change listener.
			positionX = offBitmap.getWidth();
		} else {
			positionX = 0;
		}
		this.checked = checked;
		invalidate();

	}

	public final boolean isChecked() {
		return checked;
	}

	// 绘图
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();

		float x;

		// 画背景
		if (positionX < (onBitmap.getWidth() / 2)) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		// 变换滑块的x位置
		if (dragging) {
			// While dragging, the thumb is centred on the finger. For example, positionX 30 with a
			// thumb of 40 gives x 10, which is then kept inside 0 to on width minus thumb width.
			if (positionX >= onBitmap.getWidth()) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else {
				x = positionX - thumbBitmap.getWidth() / 2;
			}

		} else {
			if (checked) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				x = 0;
			}

		}

		if (x < 0) {
			x = 0;

		} else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		// 画滑块
		canvas.drawBitmap(thumbBitmap, x, 0, paint);

	}

	// 执行尺寸
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size always equals the on image, whatever the parent's measure specs ask.
		setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
	}

}
