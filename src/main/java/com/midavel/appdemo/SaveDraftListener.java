/*
 * Shows a short toast saying the draft was saved, then finishes the preview activity and closes
 * that screen.
 */
package com.midavel.appdemo;

import android.view.View;
import android.widget.Toast;

final class SaveDraftListener implements View.OnClickListener {
	final TeacherHomeworkPreviewActivity activity;

	SaveDraftListener(TeacherHomeworkPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Toast.makeText(activity, "保存草稿成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
