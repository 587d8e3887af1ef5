package com.solderia.logic.httpprotocols.friend.updatefriend;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * 修改好友备注请求
 */
public class UpdateFriendRequest extends BaseLoginedBusinessRequest {

    private Data.SetFriendDescReq.Builder mReqBuilder;

    public UpdateFriendRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mReqBuilder = Data.SetFriendDescReq.newBuilder();
    }

    @Override
    protected void setLoginedInfo(String sessionId, long systemId) {
        mReqBuilder.setSessionId(sessionId);
        mReqBuilder.setSystemId(systemId);
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mReqBuilder.setVersionNo(version);
        mReqBuilder.setClientType(clientType);
    }

    public void setFriendDescription(long targetSystemId, String description) {
        mReqBuilder.setTargetSystemId(targetSystemId);
        mReqBuilder.setDescription(description);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SetFriendDesc);
        mDataSvrProtoBuilder.setSetFriendDescReqInfo(mReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }
}
