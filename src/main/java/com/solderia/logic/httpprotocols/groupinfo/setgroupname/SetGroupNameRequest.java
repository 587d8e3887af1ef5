package com.solderia.logic.httpprotocols.groupinfo.setgroupname;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

public class SetGroupNameRequest extends BaseLoginedBusinessRequest {

    private Data.SetGroupNameReq.Builder mBuilder;

    public SetGroupNameRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mBuilder = Data.SetGroupNameReq.newBuilder();
    }

    public void setGroupName(long groupId, String groupName) {
        mBuilder.setGroupId(groupId).setGroupName(groupName);
        build();
    }

    private void build() {
        mDataSvrProtoBuilder.setSetGroupNameReqInfo(mBuilder.build());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SetGroupName);
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    public Data.SetGroupNameReq getReq() {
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
