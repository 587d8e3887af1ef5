/*
 * Declares the call that sends a phone number together with a verification type and an Android
 * Handler.
 */
package com.solderia.logic.managers.sendtelmanager;

import android.os.Handler;

import com.solderia.logic.httpprotocols.verifytel.SendTelRequest;

public interface ISendTelManagerInterface {

    public void sendTelNoAndVerifyType(String telNo, SendTelRequest.VERIFYTYPE verifyType, Handler handler);
}
