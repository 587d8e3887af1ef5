/*
 * Starts TeacherHomeworkPreviewActivity from the create-homework screen with a plain Intent that
 * carries no extras.
 */
package com.midavel.appdemo;

import android.content.Intent;
import android.view.View;

final class PreviewStartListener implements View.OnClickListener {
	final TeacherCreateHomeworkActivity activity;

	PreviewStartListener(final TeacherCreateHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.startActivity(new Intent(activity, TeacherHomeworkPreviewActivity.class));
	}
}
