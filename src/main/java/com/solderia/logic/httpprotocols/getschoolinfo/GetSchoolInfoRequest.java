package com.solderia.logic.httpprotocols.getschoolinfo;

import com.solderia.logic.httpprotocols.base.business.BaseBusinessRequest;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.notpbmessage.AreaInfo;

public class GetSchoolInfoRequest extends BaseBusinessRequest {

    private Data.RegGetSchoolReq.Builder mRegGetSchoolReqBuilder;

    @Override
    public void initmDataBuilder() {
        mRegGetSchoolReqBuilder = Data.RegGetSchoolReq.newBuilder();
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        mRegGetSchoolReqBuilder.setProvinceCode(areaInfo.getProvinceCode());
        mRegGetSchoolReqBuilder.setCityCode(areaInfo.getCityCode());
        mRegGetSchoolReqBuilder.setCountyCode(areaInfo.getCountyCode());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.RegGetSchool);
        mDataSvrProtoBuilder.setRegGetSchoolReqInfo(mRegGetSchoolReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mRegGetSchoolReqBuilder.setVersionNo(version);
    }
}
