package com.solderia.logic.httpprotocols.login;

import com.solderia.logic.httpprotocols.base.business.BaseBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * 登录请求
 */
public class LoginRequest extends BaseBusinessRequest {

    public enum LOGINTYPE {
        TypeTel
    }

    private Data.LoginReq.Builder mLoginReqBuilder;

    @Override
    public void initmDataBuilder() {
        mLoginReqBuilder = Data.LoginReq.newBuilder();
    }

    public void setLoginInfo(String id, String password, LOGINTYPE loginType, String ip) {
        mLoginReqBuilder.setId(id);
        mLoginReqBuilder.setPassword(password);
        mLoginReqBuilder.setIp(ip);
        mLoginReqBuilder.setDeviceType(loginType.ordinal());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.Login);
        mDataSvrProtoBuilder.setLoginReqInfo(mLoginReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mLoginReqBuilder.setVersionNo(version);
        mLoginReqBuilder.setClientType(clientType);
    }
}
