/*
 * Runs the actions the web view screen posts, chosen by message code. Code 2 parses paymentInfo
 * and starts a payment through the pay SDK, 3 closes the screen and 4 calls doPay with a fixed
 * argument. Code 0 opens the index screen, and 1 shares a web page through WeChat.
 * WebviewShareClickListener sends code 1.
 */
package com.solderia.mysmile.myview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.FenbeNix.client.IndexActivity;
import com.solderia.logic.common.Configuration;
import com.solderia.smile.Util;
import com.solderia.utils.StringUtil;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

final class WebviewHandler extends Handler {
    final WoweWebviewActivity activity;

    WebviewHandler(WoweWebviewActivity webviewactivity)
    {
        activity = webviewactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: // 发起支付，paymentInfo 以逗号分隔
                if (!StringUtil.isEmpty(activity.paymentInfo)) {
                    // paymentInfo is "orderNo,amount,count"; for example "A1,500,2" sets orderNo
                    // A1, payAmount 500 and payCount 2. Fewer than three parts, or a non-numeric
                    // number, throws here.
                    String[] params = activity.paymentInfo.split(",");
                    activity.orderNo = params[0];
                    activity.payAmount = Integer.parseInt(params[1]);
                    activity.payCount = Integer.parseInt(params[2]);
                    // The SDK is initialised and prefetched on every payment request, before doPay
                    // runs.
                    SDKApi.init(activity, 1, "YOUR_IAPPPAY_APP_ID");
                    SDKApi.preGettingData(activity);
                    activity.doPay(activity.payAmount, activity.payCount);
                }
                break;
            case 3:
                activity.finish();
                break;
            case 4:
                activity.doPay("20");
                break;
            case 0:
                Intent intent = new Intent();
                intent.setClass(activity, IndexActivity.class);
                activity.startActivity(intent);
                break;
            case 1:// 微信分享
                // Without WeChat installed, a toast is shown and the method returns early,
                // skipping super.handleMessage.
                if (!activity.wxApi.isWXAppInstalled()) {
                    Util
                        .showToast(activity,
                            "您暂时无法分享到微信朋友圈，请下载微信客户端");
                    return;
                }
                WXWebpageObject webpage = new WXWebpageObject();

                // The share URL depends on the build: the parent and teacher versions send
                // different usertype values, and if neither check holds, webpageUrl is left unset.
                if (Configuration.isParVer()) {
                    webpage.webpageUrl = Configuration.getPostUrl()
                        + "/order/englishshare.do?usertype=parent";
                } else if (Configuration.isTechVer()) {
                    webpage.webpageUrl = Configuration.getPostUrl()
                        + "/order/englishshare.do?usertype=teacher";
                }
                WXMediaMessage msgWX = new WXMediaMessage(webpage);
                msgWX.title = "沃微校英语口语训练";
                msgWX.description = "链接将分享到您的朋友圈";
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // buildTransaction makes the request's transaction tag from "webpage".
                req.transaction = WoweWebviewActivity.buildTransaction("webpage");
                req.message = msgWX;
                req.scene = 1;
                activity.wxApi.sendReq(req);
                break;

            default:
                break;
        }
        // super.handleMessage runs after every code except the early return in case 1.
        super.handleMessage(msg);
    }
}
