/*
 * Binds one image path at construction, so each thumbnail's click opens its own image through the
 * activity.
 */
package com.telvira.edu;

import android.view.View;

final class OpenPathClickListener implements View.OnClickListener {
	
	OpenPathClickListener(EditHomeworkActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}
	
	final EditHomeworkActivity activity;
	private final String path;

	@Override
	public final void onClick(View v) {
		activity.openImage(path);
	}
}
