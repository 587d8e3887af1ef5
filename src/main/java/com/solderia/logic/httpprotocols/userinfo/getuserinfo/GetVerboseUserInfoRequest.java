package com.solderia.logic.httpprotocols.userinfo.getuserinfo;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

import java.util.List;

/**
 * 用户详细信息请求
 */
public class GetVerboseUserInfoRequest extends BaseLoginedBusinessRequest {

    private Data.GetVerboseUserInfoReq.Builder mReqBuilder;

    public GetVerboseUserInfoRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mReqBuilder = Data.GetVerboseUserInfoReq.newBuilder();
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
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.GetVerboseUserInfo);
        mDataSvrProtoBuilder.setGetVerboseUserInfoReqInfo(mReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }
}
