package com.solderia.logic.httpprotocols.password.modifypwd;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * 修改密码请求
 */
public class ModifyPwdRequest extends BaseLoginedBusinessRequest {

    private Data.SetPasswdReq.Builder mSetPasswdReqBuilder;

    public ModifyPwdRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mSetPasswdReqBuilder = Data.SetPasswdReq.newBuilder();
    }

    @Override
    protected void setLoginedInfo(String sessionId, long systemId) {
        mSetPasswdReqBuilder.setSessionId(sessionId);
        mSetPasswdReqBuilder.setSystemId(systemId);
    }

    public void setPassword(String newPassword, String oldPassword) {
        mSetPasswdReqBuilder.setNewPasswd(newPassword);
        mSetPasswdReqBuilder.setOldPasswd(oldPassword);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SetPasswd);
        mDataSvrProtoBuilder.setSetPasswdReqInfo(mSetPasswdReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mSetPasswdReqBuilder.setVersionNo(version);
        mSetPasswdReqBuilder.setClientType(clientType);
    }
}
