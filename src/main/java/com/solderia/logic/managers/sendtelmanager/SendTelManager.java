/*
 * Sends a phone number and a verification type to the server, then turns the reply into a numeric
 * result code that is posted through the caller's Handler. sendTelNoAndVerifyType builds the
 * request and passes it to the base class's sendRequest together with the Handler. The two
 * response hooks map each reply: success becomes code 10, and either a server error code or a
 * failed call becomes code 11, which carries the server's error text when there is any.
 */
package com.solderia.logic.managers.sendtelmanager;

import android.os.Handler;

import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.httpprotocols.verifytel.SendTelRequest;
import com.solderia.logic.httpprotocols.verifytel.SendTelResponse;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;

/**
 * <code>SendTelManager</code> 下发验证码管理类
 */
public class SendTelManager extends BaseBusinessLogicManager implements ISendTelManagerInterface {

    @Override
    public void sendTelNoAndVerifyType(String telNo, SendTelRequest.VERIFYTYPE verifyType, Handler handler) {
        SendTelRequest request = new SendTelRequest();
        request.setVerifyTelWithType(telNo, verifyType);
        this.sendRequest(request, handler, this.getClass().getName(), _FUNC_());
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler handler) {

        // Only a SendTelResponse posts code 10 or, with the server's error text, 11.
        if (response instanceof SendTelResponse) {
            // Only an error code of 0 counts as success; errCode 5, for example, posts 11 with the
            // server's error string.
            if (((SendTelResponse) response).getVerifyPhoneRsp().getErrCode() == 0) {
                this.handleresponse(10, null, handler);
            } else {
                this.handleresponse(11, ((SendTelResponse) response).getVerifyPhoneRsp().getErrString(), handler);
            }
        }
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler handler) {

        if (response instanceof SendTelResponse) {
            SendTelResponse sendTelResponse = (SendTelResponse) response;
            // On failure, either the reply body or its error text may be absent, so both are
            // checked first; if either is missing, 11 is posted with null.
            if (sendTelResponse.getVerifyPhoneRsp() != null && sendTelResponse.getVerifyPhoneRsp().getErrString() != null) {
                this.handleresponse(11, sendTelResponse.getVerifyPhoneRsp().getErrString(), handler);
            } else {
                this.handleresponse(11, null, handler);
            }
        }
        // After posting, the base failure handling still runs and its BaseError is returned;
        // responses of any other type get only that base handling.
        return super.onFailedResponse(response, handler);
    }
}
