package com.solderia.logic.httpprotocols.groupinfo.setgroupname;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class SetGroupNameResponse extends BaseBusinessResponse {
    private Data.SetGroupNameRsp mRsp;

    public Data.SetGroupNameRsp getRsp() {
        return mRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRsp = mDataSvrProto.getSetGroupNameRspInfo();
    }
}
