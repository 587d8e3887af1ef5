package com.solderia.logic.httpprotocols.friend.delfriend;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

import java.util.List;

/**
 * 删除好友请求
 */
public class DelFriendRequest extends BaseLoginedBusinessRequest {

    private Data.DelFriendReq.Builder mReqBuilder;

    public DelFriendRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mReqBuilder = Data.DelFriendReq.newBuilder();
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

    public void setTargetSystemId(List<Long> targetList, String notifyInfo) {
        mReqBuilder.addAllTargetSystemId(targetList);
        mReqBuilder.setNotifyInfo(notifyInfo);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.DelFriend);
        mDataSvrProtoBuilder.setDelFriendReqInfo(mReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    public List<Long> getmTargetList() {
        return mReqBuilder.getTargetSystemIdList();
    }
}
