package com.solderia.logic.httpprotocols.userinfo.getuserinfo;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/**
 * 用户信息回包
 */
public class GetUserInfoResponse extends BaseBusinessResponse {

    private Data.GetUserInfoRsp mRsp;

    public Data.GetUserInfoRsp getmGetUserInfoRsp() {
        return mRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRsp = mDataSvrProto.getGetUserInfoRspInfo();
    }
}
