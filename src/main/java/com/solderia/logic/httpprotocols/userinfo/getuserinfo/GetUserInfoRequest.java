package com.solderia.logic.httpprotocols.userinfo.getuserinfo;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

import java.util.List;

/**
 * 用户信息请求
 */
public class GetUserInfoRequest extends BaseLoginedBusinessRequest {

    private Data.GetUserInfoReq.Builder mReqBuilder;

    public GetUserInfoRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mReqBuilder = Data.GetUserInfoReq.newBuilder();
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

    public void setTargetId(List<Long> targetList) {
        mReqBuilder.addAllTargetSystemId(targetList);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.GetUserInfo);
        mDataSvrProtoBuilder.setGetUserInfoReqInfo(mReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }
}
