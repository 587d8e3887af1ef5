package com.solderia.logic.httpprotocols.base.status;

import com.solderia.commonlogic.servermanager.BasePbRequest;
import com.solderia.logic.module.Status;

public abstract class BaseStatusRequest extends BasePbRequest {
    public static final String CMD = "StatusSvr";

    protected Status.StatusProto.Builder mStatusProtoBuilder = Status.StatusProto.newBuilder();

    public BaseStatusRequest() {
        initmDataBuilder();
    }

    @Override
    protected void setCmd() {
        mTransDataBuilder.setStrCmd(CMD);
    }

    public abstract void initmDataBuilder();
}
