package com.solderia.logic.httpprotocols.verifytel;

import com.solderia.logic.httpprotocols.base.business.BaseBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * 下发手机验证码请求
 */
public class SendTelRequest extends BaseBusinessRequest {

    public enum VERIFYTYPE {
        REGIST, FINDPASSWORD
    }

    private Data.VerifyPhoneReq.Builder mVerifyPhoneReqBuilder;

    @Override
    public void initmDataBuilder() {
        mVerifyPhoneReqBuilder = Data.VerifyPhoneReq.newBuilder();
    }

    public void setVerifyTelWithType(String telNo, VERIFYTYPE verifyType) {
        mVerifyPhoneReqBuilder.setPhoneNo(telNo);
        mVerifyPhoneReqBuilder.setVerifyType(verifyType.ordinal());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.VerifyPhone);
        mDataSvrProtoBuilder.setVerifyPhoneReqInfo(mVerifyPhoneReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mVerifyPhoneReqBuilder.setVersionNo(version);
        mVerifyPhoneReqBuilder.setClientType(clientType);
    }
}
