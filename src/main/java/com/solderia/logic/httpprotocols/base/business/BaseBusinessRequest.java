package com.solderia.logic.httpprotocols.base.business;

import com.solderia.commonlogic.servermanager.BasePbRequest;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.Data;

public abstract class BaseBusinessRequest extends BasePbRequest {
    public static final String CMD = "DataSvr";

    protected Data.DataSvrProto.Builder mDataSvrProtoBuilder = Data.DataSvrProto.newBuilder();

    public BaseBusinessRequest() {
        initmDataBuilder();
        setVersionAndClientType(Configuration.PROTO_VERSION, Configuration.APP_VERSION);
    }

    @Override
    protected void setCmd() {
        mTransDataBuilder.setStrCmd(CMD);
    }

    public abstract void initmDataBuilder();

    public abstract void setVersionAndClientType(String versionNo, int clientType);
}
