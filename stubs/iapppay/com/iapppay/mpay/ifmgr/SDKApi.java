/*
 * Stand-in for the iapppay payment SDK (no registry serves it). No payment is made: every
 * startPay answers PAY_FAIL ("not paid") on the UI thread. Only test code may change the answer,
 * through setResultForTest.
 */
package com.iapppay.mpay.ifmgr;

import android.app.Activity;

public final class SDKApi {
    public static final int PAY_SUCCESS = 1001;
    public static final int PAY_FAIL = 1002;
    public static final int PAY_CANCEL = 1003;
    public static final int PAY_HANDLING = 1004;

    private static int resultCode = PAY_FAIL;
    private static String lastParams;

    private SDKApi() {
    }

    public static void init(Activity activity, int screenType, String appId) {
    }

    public static void preGettingData(Activity activity) {
    }

    public static void startPay(Activity activity, String params, final IPayResultCallback callback) {
        lastParams = params;
        final int code = resultCode;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(code, null, code == PAY_SUCCESS ? "paid" : "not paid");
            }
        });
    }

    public static String lastParams() {
        return lastParams;
    }

    static void setResultForTest(int code) {
        resultCode = code;
    }
}
