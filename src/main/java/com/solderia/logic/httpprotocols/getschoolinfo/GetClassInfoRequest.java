package com.solderia.logic.httpprotocols.getschoolinfo;

import com.solderia.logic.httpprotocols.base.business.BaseBusinessRequest;
import com.solderia.logic.module.Data;

public class GetClassInfoRequest extends BaseBusinessRequest {

    private Data.RegGetClassReq.Builder mRegGetClassReqBuilder;

    @Override
    public void initmDataBuilder() {
        mRegGetClassReqBuilder = Data.RegGetClassReq.newBuilder();
    }

    public void setSchoolId(String schoolId) {
        mRegGetClassReqBuilder.setSchoolId(schoolId);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.RegGetClass);
        mDataSvrProtoBuilder.setRegGetClassReqInfo(mRegGetClassReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mRegGetClassReqBuilder.setVersionNo(version);
    }
}
