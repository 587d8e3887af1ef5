package com.solderia.logic.httpprotocols.login;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/**
 * 登录回包
 */
public class LoginResponse extends BaseBusinessResponse {

    private Data.LoginRsp mLoginRsp;

    public Data.LoginRsp getmLoginRsp() {
        return mLoginRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mLoginRsp = mDataSvrProto.getLoginRspInfo();
    }
}
