/*
 * Opens the send-status popup on the preview activity. It inflates the status layout, connects its
 * online, offline and invisible buttons to the matching submit listeners, and shows the popup
 * centred in the window. The view and the PopupWindow are stored in fields on the activity so that
 * those listeners can dismiss the popup later.
 */
package com.midavel.appdemo;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.solderia.smile.R;

final class SendClickListener implements View.OnClickListener {
	final TeacherHomeworkPreviewActivity activity;

	SendClickListener(TeacherHomeworkPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Each tap builds a new view and a new popup, which replace the references the activity
		// held before.
		activity.statusView = LayoutInflater.from(activity).inflate(R.layout.statusview, null);
		View onlineButton = activity.statusView.findViewById(R.id.online),
				offlineButton = activity.statusView.findViewById(R.id.offline),
				invisibleButton = activity.statusView.findViewById(R.id.invisible);
		onlineButton.setOnClickListener(new OnlineSubmitListener(activity));
		invisibleButton.setOnClickListener(new InvisibleSubmitListener(activity));
		offlineButton.setOnClickListener(new OfflineSubmitListener(activity));

		// The popup fills the width and wraps its content in height. The final true makes it
		// focusable, so it takes input focus while it is shown.
		activity.statusPopup = new PopupWindow(activity.statusView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);

		activity.statusPopup.setOutsideTouchable(true);
		// total_layout only supplies the window. Gravity.CENTER with zero offsets places the popup
		// in the middle of that window.
		activity.statusPopup.showAtLocation(activity.findViewById(R.id.total_layout), Gravity.CENTER, 0, 0);
		activity.statusPopup.update();
	}
}
