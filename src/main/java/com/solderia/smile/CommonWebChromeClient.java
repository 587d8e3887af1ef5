/*
 * Copies each page title the WebView reports into the hosting activity's title view, after the
 * base client has handled it.
 */
package com.solderia.smile;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CommonWebChromeClient extends WebChromeClient {
	final CommonWebviewActivity activity;

	CommonWebChromeClient(CommonWebviewActivity activity) {
		this.activity = activity;
	}

	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.titleView.setText(title);
	}
}
