/*
 * Implements a two-state slide switch drawn from three bitmaps: an on track, an off track and a
 * thumb. onTouch updates the shared fields thumbX, touching and checked, then calls invalidate so
 * that onDraw runs again. onDraw chooses the track from thumbX. It places the thumb under the
 * finger during a drag, or at the end that matches checked when there is no drag. On release, the
 * half of the track under the finger decides the state, and any OnChangedListener is notified. The
 * view's size is fixed to the size of the on bitmap.
 */
package com.midavel.appdemo;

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

public class WiperSwitch extends View implements View.OnTouchListener {

	private boolean checked = false;
	/**
	 * Holds the finger's x during a drag. Once the gesture ends it holds the thumb's resting left
	 * edge.
	 */
	private float thumbX;
	private float downX;
	/**
	 * Set to true by an accepted ACTION_DOWN and back to false by the next UP or CANCEL.
	 */
	private boolean touching = false;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initBitmap();
	}

	/**
	 * Decodes the three bitmaps once per view. Both constructors call this, because onMeasure,
	 * onDraw and onTouch use these bitmaps without checking for null.
	 */
	private void initBitmap() {
		onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.on_btn);
		offBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.off_btn);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.white_btn);
		// The view is registered as its own touch listener, so onTouch receives each event before
		// onTouchEvent does.
		this.setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0;
		// The track choice uses integer division. For example, on a 100 px track the on image
		// appears once thumbX reaches 50.
		if (thumbX < onBitmap.getWidth() / 2) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}
		
		// While dragging the thumb follows the finger, otherwise it rests at either end
		if (touching) {
			// Once the finger moves past the right end of the track, the thumb centre stays fixed
			// at that end.
			if (thumbX >= onBitmap.getWidth()) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else {
				// Centres the thumb on the finger. With a 40 px thumb and the finger at 70, x
				// becomes 50.
				x = thumbX - thumbBitmap.getWidth() / 2;
			}
		} else {
			if (checked) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				x = 0;
			}
		}

		// Keeps the thumb inside the track, between 0 and trackWidth - thumbWidth. For a 100 px
		// track and a 40 px thumb, that range is 0 to 60.
		if (x < 0) {
			x = 0;
		} else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		canvas.drawBitmap(thumbBitmap, x, 0, paint);

	}

	public WiperSwitch(Context context) {
		super(context);
		this.initBitmap();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always takes the on bitmap's width and height.
		this.setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// A press beyond the off bitmap's width or height is declined by returning false,
			// which leaves the event to onTouchEvent.
			if (event.getX() > offBitmap.getWidth()
					|| event.getY() > offBitmap.getHeight()) {
				return false;
			} else {
				touching = true;
				downX = event.getX();
				thumbX = downX;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// thumbX follows the finger with no bounds applied here; onDraw clamps it when it
			// draws.
			thumbX = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			touching = false;
			// The release position decides the state, not how far the finger dragged. On a 100 px
			// track, releasing at x 50 or more turns the switch on.
			if (event.getX() >= (onBitmap.getWidth() / 2)) {
				checked = true;
				thumbX = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				checked = false;
				thumbX = 0;
			}

			// The listener is called on every release, even when checked keeps its old value.
			if (listener != null) {
				listener.onChanged();
			}
			break;

		// A cancelled gesture keeps the previous checked value and moves the thumb back to the
		// matching end.
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			thumbX = checked ? onBitmap.getWidth() - thumbBitmap.getWidth() : 0;
			break;
		}
		// Every action reaching this point causes a redraw, and returning true consumes the event.
		invalidate();
		return true;
	}

	/**
	 * Optional. While it is null, releases update the switch without notifying anyone.
	 */
	private OnChangedListener listener;

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * The callback passes no arguments, so the receiver learns only that a release happened.
	 */
	public interface OnChangedListener {
		public abstract void onChanged();
	}

}
