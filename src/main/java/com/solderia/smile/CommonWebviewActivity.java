package com.solderia.smile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

public class CommonWebviewActivity extends BaseActivity {
	TextView titleView;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = (TextView) actionBar.getCustomView().findViewById(R.id.title_area);
		titleView.setText(getIntent().getStringExtra("title"));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new CommonWebViewClient(this));
		webView.setWebChromeClient(new CommonWebChromeClient(this));
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
