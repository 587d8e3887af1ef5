package com.solderia.logic.httpprotocols.userinfo.updateuserinfo;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/**
 * 修改个人资料回包
 */
public class UpdateUserInfoResponse extends BaseBusinessResponse {

    private Data.SetSelfInfoRsp mRsp;

    public Data.SetSelfInfoRsp getmSetSelfInfoRsp() {
        return mRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRsp = mDataSvrProto.getSetSelfInfoRspInfo();
    }
}
