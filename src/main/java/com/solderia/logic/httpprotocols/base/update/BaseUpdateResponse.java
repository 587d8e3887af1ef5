package com.solderia.logic.httpprotocols.base.update;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.module.Update;

public class BaseUpdateResponse extends BaseResponse {
    protected Update.UpdateProto mUpdateProto;

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        mUpdateProto = Update.UpdateProto.parseFrom(mDataBuffer);
    }
}
