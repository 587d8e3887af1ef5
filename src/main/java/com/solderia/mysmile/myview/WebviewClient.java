/*
 * Web view client for the web view screen. URL loading is left to WebViewClient's default, and a
 * load error shows its description as a short toast. An SSL error cancels the load.
 */
package com.solderia.mysmile.myview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class WebviewClient extends WebViewClient {
    final WoweWebviewActivity activity;

    WebviewClient(WoweWebviewActivity webviewactivity)
    {
        activity = webviewactivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the page from loading when its certificate check fails.
        handler.cancel();
    }

}
