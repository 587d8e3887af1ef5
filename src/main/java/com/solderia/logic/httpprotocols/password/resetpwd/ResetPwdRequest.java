package com.solderia.logic.httpprotocols.password.resetpwd;

import com.solderia.logic.httpprotocols.base.business.BaseBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * 找回密码请求
 */
public class ResetPwdRequest extends BaseBusinessRequest {

    private Data.FindPasswdVerifyReq.Builder mFindPasswdVerifyReqBuilder;

    @Override
    public void initmDataBuilder() {
        mFindPasswdVerifyReqBuilder = Data.FindPasswdVerifyReq.newBuilder();
    }

    public void setVerifyCode(String verifyCode) {
        mFindPasswdVerifyReqBuilder.setVerifyCode(verifyCode);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.FindPasswdVerify);
        mDataSvrProtoBuilder.setFindPasswdVerifyReqInfo(mFindPasswdVerifyReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mFindPasswdVerifyReqBuilder.setVersionNo(version);
        mFindPasswdVerifyReqBuilder.setClientType(clientType);
    }
}
