package com.solderia.logic.httpprotocols.verifytel;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/**
 * 下发手机验证码回包
 */
public class SendTelResponse extends BaseBusinessResponse {

    private Data.VerifyPhoneRsp mVerifyPhoneRsp;

    public Data.VerifyPhoneRsp getVerifyPhoneRsp() {
        return mVerifyPhoneRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mVerifyPhoneRsp = mDataSvrProto.getVerifyPhoneRspInfo();
    }
}
