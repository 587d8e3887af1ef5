/*
 * Wraps one row view and looks up its notification text, notification image and time label on
 * first request, keeping each found view so that later calls skip findViewById.
 */
package com.solderia.smile.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.smile.R;

public class ViewCache {
	
	private TextView notificationText;
	private ImageView notificationImage;
	private View view;
	private TextView timeCatalog;
	public ViewCache(View view) {
		this.view = view;
	}
	public final TextView getNotificationText() {
		// A null result from findViewById is not kept, so an id missing from the view is searched
		// again on each call.
		if (notificationText == null) {
			notificationText = (TextView) view.findViewById(R.id.notification_text);
		}
		return notificationText;
	}
	public final ImageView getNotificationImage() {
		if (notificationImage == null) {
			notificationImage = (ImageView) view.findViewById(R.id.notification_img);
		}
		return notificationImage;
	}
	
	public final TextView getTimeCatalog() {
		if (timeCatalog == null) {
			timeCatalog = (TextView) view.findViewById(R.id.time_catalog);
		}
		return timeCatalog;
	}
}
