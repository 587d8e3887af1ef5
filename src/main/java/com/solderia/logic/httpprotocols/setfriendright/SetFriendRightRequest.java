package com.solderia.logic.httpprotocols.setfriendright;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * 加好友权限请求：verify_type 为 VERIFYTYPE 的序号，三个开关为 0/1
 */
public class SetFriendRightRequest extends BaseLoginedBusinessRequest {

    public enum VERIFYTYPE {
        ANYONEPERMITTED, NEEDVERIFY, NOONEPERMITTED
    }

    private Data.SetFriendRightReq.Builder mReqBuilder;

    public SetFriendRightRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mReqBuilder = Data.SetFriendRightReq.newBuilder();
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

    public void setFriendRight(VERIFYTYPE verifyType, boolean autoAddFriend, boolean searchType, boolean recommendType) {
        mReqBuilder.setVerifyType(verifyType.ordinal()).setAutoAddFriend(autoAddFriend ? 1 : 0)
                .setSearchType(searchType ? 1 : 0).setRecommendType(recommendType ? 1 : 0);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SetFriendRight);
        mDataSvrProtoBuilder.setSetFriendRightReqInfo(mReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }
}
