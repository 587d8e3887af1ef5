package com.solderia.logic.httpprotocols.base.update;

import com.solderia.commonlogic.servermanager.BasePbRequest;
import com.solderia.logic.module.Update;

public abstract class BaseUpdateRequest extends BasePbRequest {
    protected Update.UpdateProto.Builder mUpdateProtoBuilder = Update.UpdateProto.newBuilder();

    public BaseUpdateRequest() {
        initmDataBuilder();
    }

    public abstract void initmDataBuilder();
}
