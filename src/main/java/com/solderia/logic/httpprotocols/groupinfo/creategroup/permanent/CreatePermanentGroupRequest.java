package com.solderia.logic.httpprotocols.groupinfo.creategroup.permanent;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

import com.solderia.logic.module.notpbmessage.AreaInfo;

import java.util.List;

public class CreatePermanentGroupRequest extends BaseLoginedBusinessRequest {

    // Sent as 1, 2, 3: the numbers group search reads as anyone / verify / no one.
    public enum VERIFYTYPE { ANYONEPERMITTED, NEEDVERIFY, NOONEPERMITTED }

    private Data.CreateFixedGroupReq.Builder mBuilder;

    public CreatePermanentGroupRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mBuilder = Data.CreateFixedGroupReq.newBuilder();
    }

    public void setGroup(AreaInfo area, Data.SchoolCombine school, String groupName, VERIFYTYPE verifyType, List<Long> memberIds) {
        mBuilder.setProvinceCode(area.getProvinceCode()).setProvinceName(area.getProvinceName())
                .setCityCode(area.getCityCode()).setCityName(area.getCityName())
                .setCountyCode(area.getCountyCode()).setCountyName(area.getCountyName())
                .setSchoolId(school.getSchoolId()).setSchoolName(school.getSchoolName())
                .setGroupName(groupName).setGroupDesc("").setVerifyType(verifyType.ordinal() + 1)
                .addAllMemberSystemId(memberIds);
        build();
    }

    private void build() {
        mDataSvrProtoBuilder.setCreateFixedGroupReqInfo(mBuilder.build());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.CreateFixedGroup);
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    public Data.CreateFixedGroupReq getReq() {
        return mBuilder.build();
    }

    @Override
    protected void setLoginedInfo(String sessionId, long systemId) {
        mBuilder.setSessionId(sessionId);
        mBuilder.setSystemId(systemId);
    }

    @Override
    public void setVersionAndClientType(String versionNo, int clientType) {
        mBuilder.setClientType(clientType);
        mBuilder.setVersionNo(versionNo);
    }
}
