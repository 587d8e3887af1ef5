package com.solderia.mysmile.myview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Date wheel.
 */
public class WheelView extends TosGallery {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
