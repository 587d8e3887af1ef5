package com.solderia.logic.httpprotocols.groupinfo.creategroup.permanent;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class CreatePermanentGroupResponse extends BaseBusinessResponse {
    private Data.CreateFixedGroupRsp mRsp;

    public Data.CreateFixedGroupRsp getRsp() {
        return mRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRsp = mDataSvrProto.getCreateFixedGroupRspInfo();
    }
}
