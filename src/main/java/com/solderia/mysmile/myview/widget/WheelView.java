package com.solderia.mysmile.myview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * Date wheel; its callers use the short names a(...) and e().
 */
public class WheelView extends TosGallery {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(TosGallery.OnEndFlingListener listener) {
		setOnEndFlingListener(listener);
	}

	public void a(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void a(int position) {
		setSelection(position);
	}

	public ListAdapter e() {
		return getAdapter();
	}
}
