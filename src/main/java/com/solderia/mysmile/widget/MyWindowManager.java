/*
 * Process-wide singleton that owns at most one FloatView and adds it as a centered overlay window
 * that takes no focus and is not touch-modal. show replaces any attached view, dismiss removes it
 * and clears the reference, and move shifts the window by a delta. The context, the window service
 * and the display size all come from the first getInstance call.
 */
package com.solderia.mysmile.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class MyWindowManager {
	private static int displayWidth;
	private static int displayHeight;
	private static Context context;
	private static MyWindowManager manager;
	private LayoutParams params;
	private static WindowManager winManager;
	private FloatView floatView;

	private MyWindowManager() {}

	/**
	 * Synchronized so that only one instance is created. Only the first caller's context is kept;
	 * later contexts are ignored.
	 */
	public synchronized static MyWindowManager getInstance(Context context) {
		if(manager == null) {
			MyWindowManager.context = context;
			winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			displayWidth = winManager.getDefaultDisplay().getWidth();
			displayHeight = winManager.getDefaultDisplay().getHeight();
		
			manager = new MyWindowManager();
		}
		return manager;
	}

	/**
	 * The view is built only when none exists. The params are built once and then reused, so the
	 * size comes from the first FloatView and a dragged offset carries over to later popups.
	 */
	public FloatView getView(String info, String time, String title, String url, final int type) {
		if(floatView == null) {
			floatView = new FloatView(context, info, time, title, url, type);
		}
		if(params == null) {
			params = new LayoutParams();
			params.type = LayoutParams.TYPE_PHONE;
			params.format = PixelFormat.RGBA_8888;
			params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_NOT_TOUCH_MODAL;
			params.gravity = Gravity.CENTER;
			params.width = floatView.mWidth;
			params.height = floatView.mHeight;
		}
		return floatView;
	}

	public void show(String info, String time, String title, String url, final int type) {
		// Dismiss clears floatView, so getView then builds a fresh view with the new text rather
		// than reusing the old one.
		if(floatView != null && floatView.getParent() != null) {
			dismiss();
		}
		floatView = getView(info, time, title, url, type);
		if(floatView.getParent() == null) {
			winManager.addView(floatView,params);
		}
	}

	public void dismiss() {
		winManager.removeView(floatView);
		floatView = null;
	}

	public void move(View v, int x, int y) {
		// Moves only the current popup. With CENTER gravity, x and y are offsets from the screen
		// center; for example, two moves of 12 leave x at 24.
		if(v == floatView) {
			params.x += x;
			params.y += y;
			winManager.updateViewLayout(v, params);
		}
	}
}
