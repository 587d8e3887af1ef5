package com.solderia.commonlogic.servermanager;

import com.solderia.logic.module.Trans;

public abstract class BasePbRequest extends BaseRequest {
    protected Trans.TransData.Builder mTransDataBuilder;

    public BasePbRequest() {
        mTransDataBuilder = Trans.TransData.newBuilder();
        setCmd();
    }

    protected abstract void setCmd();

    public Trans.TransData buildTransData() {
        return mTransDataBuilder.setUint64Uid(getUid()).setBytesBody(getBody()).build();
    }
}
