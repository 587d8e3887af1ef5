package com.solderia.logic.httpprotocols.groupinfo.getgroup;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

import java.util.List;

public class GetGroupInfoRequest extends BaseLoginedBusinessRequest
{
    private Data.GetGroupInfoReq.Builder mGetGroupInfoReqBuilder;

    public GetGroupInfoRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mGetGroupInfoReqBuilder = Data.GetGroupInfoReq.newBuilder();
    }

    public void setGroupIds(List<Long> groupIds) {
        mGetGroupInfoReqBuilder.addAllGroupId(groupIds);
        mDataSvrProtoBuilder.setGetGroupInfoReqInfo(mGetGroupInfoReqBuilder.build());
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.GetGroupInfo);
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    protected void setLoginedInfo(String sessionId, long systemId) {
        mGetGroupInfoReqBuilder.setSessionId(sessionId);
        mGetGroupInfoReqBuilder.setSystemId(systemId);
    }

    @Override
    public void setVersionAndClientType(String versionNo, int clientType) {
        mGetGroupInfoReqBuilder.setClientType(clientType);
        mGetGroupInfoReqBuilder.setVersionNo(versionNo);
    }
}
