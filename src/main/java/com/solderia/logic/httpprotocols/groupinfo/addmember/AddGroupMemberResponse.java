package com.solderia.logic.httpprotocols.groupinfo.addmember;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class AddGroupMemberResponse extends BaseBusinessResponse {
    private Data.AddGroupMemberRsp mRsp;

    public Data.AddGroupMemberRsp getRsp() {
        return mRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRsp = mDataSvrProto.getAddGroupMemberRspInfo();
    }
}
