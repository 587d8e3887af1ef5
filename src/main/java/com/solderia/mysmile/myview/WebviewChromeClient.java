/*
 * Drives the web view screen's loading indicator and title. Every progress update shows the
 * loading view, starts its animation if stopped and sets initialized to true. At 100 the view is
 * hidden, the animation stopped and initialized cleared. Received page titles are copied into
 * titleView.
 */
package com.solderia.mysmile.myview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebviewChromeClient extends WebChromeClient {
    final WoweWebviewActivity activity;

    WebviewChromeClient(WoweWebviewActivity webviewactivity)
    {
        activity = webviewactivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        activity.initialized = true;
        activity.loadingView.setVisibility(View.VISIBLE);
        // The isRunning test leaves a running animation alone when progress callbacks repeat.
        if (!activity.loadingAnimation.isRunning()) {
            activity.loadingAnimation.start();
        }

        // Only an exact 100 ends loading; any lower value keeps the indicator up.
        if (newProgress == 100) {
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingAnimation.stop();

            activity.initialized = false;
            activity.webView.canGoBack();
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }

}
