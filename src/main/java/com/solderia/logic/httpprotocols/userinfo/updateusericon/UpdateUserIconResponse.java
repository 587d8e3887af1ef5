package com.solderia.logic.httpprotocols.userinfo.updateusericon;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/**
 * 修改头像回包
 */
public class UpdateUserIconResponse extends BaseBusinessResponse {

    private Data.SetUserIconRsp mRsp;

    public Data.SetUserIconRsp getmSetUserIconRsp() {
        return mRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRsp = mDataSvrProto.getSetUserIconRspInfo();
    }
}
