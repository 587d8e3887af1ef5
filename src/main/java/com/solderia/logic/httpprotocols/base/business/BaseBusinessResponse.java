package com.solderia.logic.httpprotocols.base.business;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.module.Data;

public class BaseBusinessResponse extends BaseResponse {
    protected Data.DataSvrProto mDataSvrProto;

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        mDataSvrProto = Data.DataSvrProto.parseFrom(mDataBuffer);
    }
}
