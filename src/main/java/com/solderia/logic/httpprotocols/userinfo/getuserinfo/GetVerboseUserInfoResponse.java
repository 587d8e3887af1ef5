package com.solderia.logic.httpprotocols.userinfo.getuserinfo;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/**
 * 用户详细信息回包
 */
public class GetVerboseUserInfoResponse extends BaseBusinessResponse {

    private Data.GetVerboseUserInfoRsp mRsp;

    public Data.GetVerboseUserInfoRsp getmGetVerboseInfoRsp() {
        return mRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRsp = mDataSvrProto.getGetVerboseUserInfoRspInfo();
    }
}
