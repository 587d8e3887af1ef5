package com.solderia.logic.httpprotocols.groupinfo.delmember;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class DelGroupMemberResponse extends BaseBusinessResponse {
    private Data.DelGroupMemberRsp mRsp;

    public Data.DelGroupMemberRsp getRsp() {
        return mRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRsp = mDataSvrProto.getDelGroupMemberRspInfo();
    }
}
