/*
 * Stand-in for the iapppay payment SDK (no registry serves it): the result callback the app implements.
 */
package com.iapppay.mpay.ifmgr;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signValue, String resultInfo);
}
