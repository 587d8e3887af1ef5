package com.solderia.logic.httpprotocols.groupinfo.addmember;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

import java.util.List;

public class AddGroupMemberRequest extends BaseLoginedBusinessRequest {

    private Data.AddGroupMemberReq.Builder mBuilder;

    public AddGroupMemberRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mBuilder = Data.AddGroupMemberReq.newBuilder();
    }

    public void setMembers(long groupId, List<Long> memberIds, String notifyInfo) {
        mBuilder.setGroupId(groupId).addAllMemberSystemId(memberIds).setNotifyInfo(notifyInfo);
        build();
    }

    private void build() {
        mDataSvrProtoBuilder.setAddGroupMemberReqInfo(mBuilder.build());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.AddGroupMember);
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    public Data.AddGroupMemberReq getReq() {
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
