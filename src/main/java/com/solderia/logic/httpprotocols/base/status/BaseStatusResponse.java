package com.solderia.logic.httpprotocols.base.status;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.module.Status;

public class BaseStatusResponse extends BaseResponse {
    protected Status.StatusProto mStatusProto;

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        mStatusProto = Status.StatusProto.parseFrom(mDataBuffer);
    }
}
