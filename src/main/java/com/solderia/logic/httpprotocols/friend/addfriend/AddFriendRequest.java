package com.solderia.logic.httpprotocols.friend.addfriend;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

import java.util.List;

/**
 * 加好友请求
 */
public class AddFriendRequest extends BaseLoginedBusinessRequest {

    private Data.AddFriendReq.Builder mReqBuilder;

    public AddFriendRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mReqBuilder = Data.AddFriendReq.newBuilder();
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
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.AddFriend);
        mDataSvrProtoBuilder.setAddFriendReqInfo(mReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    public List<Long> getmTargetList() {
        return mReqBuilder.getTargetSystemIdList();
    }
}
