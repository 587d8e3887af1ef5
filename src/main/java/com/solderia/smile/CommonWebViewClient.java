/*
 * Ties the activity's progress dialog to page loading: it is shown when a page starts and
 * dismissed when the page finishes or fails. Any exception thrown by the dialog is swallowed, so
 * loading continues either way. Every link is loaded back into the same WebView.
 */
package com.solderia.smile;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CommonWebViewClient extends WebViewClient {
	final CommonWebviewActivity activity;

	CommonWebViewClient(CommonWebviewActivity activity) {
		this.activity = activity;
	}

	public final void onPageFinished(WebView view, String url) {
		System.out.println("onPageFinished===>");
		try {
			activity.progressDialog.dismiss();
			System.out.println("onPageFinished");
		} catch (Exception ex) {
		}
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		System.out.println("onReceivedError===>");
		try {
			activity.progressDialog.show();
		} catch (Exception ex) {
		}
		super.onPageStarted(view, url, favicon);
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		System.out.println("onReceivedError===>");
		try {
			activity.progressDialog.dismiss();
		} catch (Exception ex) {
		}
	}

	/**
	 * Loading the URL here and returning true keeps navigation inside this WebView instead of
	 * passing the link to another app.
	 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		System.out.println("shouldOverrideUrlLoading===>");
		view.loadUrl(url);
		return true;
	}
}
