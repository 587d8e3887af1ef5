/*
 * Shows a floating popup for two broadcast actions, the emergency notice and the school notice,
 * through the shared MyWindowManager. For an emergency notice it also sends an asynchronous GET to
 * the notice's notify URL, carrying the notice code and the current account id. Each popup is
 * stamped with the receive time as HH:mm and carries a type code, 15 or 11, that FloatView later
 * uses.
 */
package com.solderia.mysmile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solderia.logic.LogicManager;
import com.solderia.logic.module.Message;
import com.solderia.mysmile.widget.MyWindowManager;
import com.solderia.smile.R;
import com.ning.http.client.AsyncHttpClient;

import java.text.SimpleDateFormat;

public class PopWindowReceiver extends BroadcastReceiver {

	/**
	 * Filled lazily on the first broadcast; getInstance returns the same process-wide object each
	 * time, so caching it here only skips that call.
	 */
	private MyWindowManager windowManager;

	/**
	 * Static, so every receiver instance sends its requests through this one client.
	 */
	private static final AsyncHttpClient sHttpClient = new AsyncHttpClient();

	@Override
	public void onReceive(Context action, Intent intent) {
		long currentTime = System.currentTimeMillis();
		// The 24-hour pattern turns an afternoon time into a value such as 14:05, shown as the
		// popup's time line.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Log.d("SERVICE_POPWINDOW", intent.getAction());
		String url = null;
		if (intent.getAction().equals(
				"com.solderia.mysmile.emergence.popwindow")) {
			Message.EmergencyNotice emergency = (Message.EmergencyNotice) intent
					.getSerializableExtra("emergence");

			if (windowManager == null) {
				windowManager = MyWindowManager.getInstance(action
						.getApplicationContext());
			}
			// The popup is shown before the request is built, so it appears even if the request
			// below fails.
			windowManager.show(emergency.getStrText(),
					formatter.format(currentTime),
					action.getString(R.string.name_emergencynotice),
					emergency.getStrWebUrl(), 15);
			try {
				// With code 7 and account id 42, the URL becomes the notify URL followed by
				// ?id=7&userId=42.
				url = emergency.getStrNotifyUrl() + "?id="
						+ emergency.getUint32EmergencyCode() + "&userId="
						+ LogicManager.getInstance().getCurrentAccoutSystemId();

				AsyncHttpClient client = sHttpClient;
				AsyncHttpClient.BoundRequestBuilder builder = client
						.prepareGet(url);
				// The request runs asynchronously, so onReceive returns without waiting for the
				// response.
				builder.execute(new ResponseHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (intent.getAction().equals(
				"com.solderia.mysmile.schoolnotice.popwindow")) {
			Message.RichInfo notice = (Message.RichInfo) intent
					.getSerializableExtra("schoolnotice");
			if (windowManager == null) {
				windowManager = MyWindowManager.getInstance(action
						.getApplicationContext());
			}
			// Type 11 makes FloatView open the web view under the school-notice title.
			windowManager.show(notice.getStrText(),
					formatter.format(currentTime),
					action.getString(R.string.name_schoolnotice),
					notice.getStrWebUrl(), 11);
		}
	}

}
