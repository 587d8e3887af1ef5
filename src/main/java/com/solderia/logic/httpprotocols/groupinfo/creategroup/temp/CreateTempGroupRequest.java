package com.solderia.logic.httpprotocols.groupinfo.creategroup.temp;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

import java.util.List;

public class CreateTempGroupRequest extends BaseLoginedBusinessRequest {

    private Data.CreateTempGroupReq.Builder mBuilder;

    public CreateTempGroupRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mBuilder = Data.CreateTempGroupReq.newBuilder();
    }

    public void setGroup(String groupName, List<Long> memberIds) {
        mBuilder.setGroupName(groupName).setGroupDesc("").addAllMemberSystemId(memberIds);
        build();
    }

    private void build() {
        mDataSvrProtoBuilder.setCreateTempGroupReqInfo(mBuilder.build());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.CreateTempGroup);
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    public Data.CreateTempGroupReq getReq() {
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
