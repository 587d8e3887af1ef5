package com.solderia.smile.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Drags the image with one finger and pinch-zooms with two by editing its image matrix. mode: 0
 * idle, 1 drag, 2 zoom.
 */
public class MulitPointTouchListener implements View.OnTouchListener {
	private static final String TAG = "Touch";
	Matrix currentMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	// when two fingers anchored, the distance between them.
	float oldDist = 1f;

	int mode = 0;
	/**
	 * Start Touch Point
	 */
	PointF startPoint = new PointF();

	/**
	 * the middle point between two points.
	 */

	PointF midPoint = new PointF();

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		ImageView view = (ImageView) v;
		// Layout params are reset to fill the parent on every touch event.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		view.setLayoutParams(lp);

		// handle touch events here
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:// when first finger touch the screen
			currentMatrix.set(view.getImageMatrix());
			savedMatrix.set(currentMatrix);
			startPoint.set(event.getX(), event.getY()); // remember the start
														// point
			mode = 1; // Move mode
			break;
		case MotionEvent.ACTION_POINTER_DOWN: // when second finger touch the
												// screen
			oldDist = spacing(event); // get the two finger distance
			// Below 10 px the fingers nearly coincide and the scale ratio would jump wildly, so
			// zoom is not entered.
			if (oldDist > 10f) {
				savedMatrix.set(currentMatrix);
				midPoint(midPoint, event); // compute the mid point.
				mode = 2; // zoom mode
			}
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture; the remaining finger does not drag until a new
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) { // if single finger to drag
				// Restarting from savedMatrix makes the offset total since touch-down instead of
				// accumulating per move.
				currentMatrix.set(savedMatrix);
				// create the translate matrix.
				currentMatrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			}

			else if (mode == 2) { // if two finger to zoom
				float newDist = spacing(event);
				if (newDist > 10f) {
					currentMatrix.set(savedMatrix);
					// Example: fingers 100 px apart at start and 150 px now give scale 1.5 around
					// midPoint.
					float scale = newDist / oldDist;
					currentMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y);
				}
			}
			break;
		}
		view.setImageMatrix(currentMatrix);

		return true;
	}

	/**
	 * distance between two fingers.
	 * 
	 * @param event
	 * @return
	 */

	private static float spacing(MotionEvent event) {

		// Uses pointer indices 0 and 1 only, so the event must carry at least two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);

		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * the middle point.
	 * 
	 * @param point
	 * @param event
	 */
	private static void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
}
