package com.solderia.logic.httpprotocols.userinfo.updateusericon;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * 修改头像请求：icon_name 为上传后的地址
 */
public class UpdateUserIconRequest extends BaseLoginedBusinessRequest {

    private Data.SetUserIconReq.Builder mReqBuilder;

    public UpdateUserIconRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mReqBuilder = Data.SetUserIconReq.newBuilder();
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

    public void setIconName(String iconName) {
        mReqBuilder.setIconName(iconName);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SetUserIcon);
        mDataSvrProtoBuilder.setSetUserIconReqInfo(mReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }
}
