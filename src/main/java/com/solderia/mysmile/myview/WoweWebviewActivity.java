package com.solderia.mysmile.myview;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;
import com.solderia.logic.common.Configuration;
import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shows a server page (extra "url"; "msgtype" 10 English, 12 my school, 14 grades). The page
 * reaches the app through the "entrances" JavaScript object.
 */
public class WoweWebviewActivity extends BaseActionbarActivity {
    static final String JS_NAME = "entrances";

    Handler handler = new WebviewHandler(this);
    String paymentInfo;
    String orderNo;
    int payAmount;
    int payCount;
    IWXAPI wxApi;
    boolean initialized;
    View loadingView;
    AnimationDrawable loadingAnimation;
    WebView webView;
    TextView titleView;
    PopupWindow sharePopup;
    int msgType;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wowe_webview);
        String url = getIntent().getStringExtra("url");
        msgType = getIntent().getIntExtra("msgtype", 0);

        View customView = actionBar.getCustomView();
        customView.findViewById(R.id.logo_area).setVisibility(View.GONE);
        titleView = (TextView) customView.findViewById(R.id.title_area);

        wxApi = WXAPIFactory.createWXAPI(this, Configuration.WEIXIN_APPID);

        ImageView loading = (ImageView) findViewById(R.id.webview_loading);
        loadingView = loading;
        loadingAnimation = (AnimationDrawable) loading.getDrawable();

        View shareView = LayoutInflater.from(this).inflate(R.layout.webview_share_popup, null);
        sharePopup = new PopupWindow(shareView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        shareView.findViewById(R.id.webview_share).setOnClickListener(new WebviewShareClickListener(this, sharePopup));
        final View more = findViewById(R.id.webview_more);
        if (msgType == 10) {
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.showAsDropDown(more);
                }
            });
        }

        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new EntrancesJavaScriptInterface(), JS_NAME);
        webView.setWebViewClient(new WebviewClient(this));
        webView.setWebChromeClient(new WebviewChromeClient(this));
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void doPay(int amount, int count) {
        PayRequest request = new PayRequest();
        request.addParam("exorderno", orderNo);
        request.addParam("price", amount);
        request.addParam("quantity", count);
        SDKApi.startPay(this, request.genSignedUrlParamString("YOUR_IAPPPAY_APP_KEY"), new PayResultCallback(this));
    }

    void doPay(String amount) {
        payAmount = Integer.parseInt(amount);
        payCount = 1;
        if (orderNo == null) {
            orderNo = buildTransaction("order");
        }
        SDKApi.init(this, 1, "YOUR_IAPPPAY_APP_ID");
        doPay(payAmount, payCount);
    }

    static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /** Called by the page's script; each entry is handed to the UI thread. */
    final class EntrancesJavaScriptInterface {
        final WoweWebviewActivity owner = WoweWebviewActivity.this;

        @JavascriptInterface
        public void openCourse() {
            owner.handler.post(new EntrancesMsg0Runnable(this));
        }

        @JavascriptInterface
        public void pay(String info) {
            owner.paymentInfo = info;
            owner.handler.post(new EntrancesMsg2Runnable(this));
        }

        @JavascriptInterface
        public void close() {
            owner.handler.post(new EntrancesMsg3Runnable(this));
        }

        @JavascriptInterface
        public void buy() {
            owner.handler.post(new EntrancesMsg4Runnable(this));
        }
    }
}
