/*
 * Maps the payment SDK's result code to a toast and a log line on the web view screen. Code 1003
 * is a cancel and 1004 means the result will come later. Code 1001 is reported as paid, with the
 * signature checked by PayRequest.isLegalSign. Any other code is shown as a failed payment.
 */
package com.solderia.mysmile.myview;

import android.util.Log;
import android.widget.Toast;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.tools.PayRequest;

final class PayResultCallback implements IPayResultCallback {
    final WoweWebviewActivity activity;

    PayResultCallback(WoweWebviewActivity webviewactivity)
    {
        activity = webviewactivity;
    }

    @Override
    public final void onPayResult(int resultCode, String signvalue, String resultInfo) {
        switch (resultCode) {
            case 1003:
                Toast.makeText(activity, "取消支付", Toast.LENGTH_LONG).show();
                Log.e("fang", "return cancel");
                break;
            case 1004:
                Toast.makeText(activity, "稍后返回支付结果", Toast.LENGTH_LONG).show();
                Log.e("fang", "return handling");
                break;
            case 1001:
                // A null signature shows a toast, but execution does not stop; the log and the
                // signature check below still run with the null value.
                if (signvalue == null) {
                    Log.e("xx", "signValue is null ");
                    Toast.makeText(activity, "没有签名值", Toast.LENGTH_LONG).show();
                }
                Log.e("yyy", (new StringBuilder()).append(signvalue).append(" ").toString());
                if (PayRequest.isLegalSign(signvalue, "YOUR_IAPPPAY_APP_KEY")) {
                    Log.e("payexample", (new StringBuilder()).append("islegalsign: ").append(true)
                        .toString());
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "支付成功，但是验证签名失败", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
                Log.e("fang", "return Error");
                break;

        }
    }

}
