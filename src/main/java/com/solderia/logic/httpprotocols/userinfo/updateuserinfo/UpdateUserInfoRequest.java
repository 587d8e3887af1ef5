package com.solderia.logic.httpprotocols.userinfo.updateuserinfo;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

/**
 * 修改个人资料请求
 */
public class UpdateUserInfoRequest extends BaseLoginedBusinessRequest {

    public enum SEXTYPE {
        MALE(1), FEMALE(2);

        public final int value;

        SEXTYPE(int value) {
            this.value = value;
        }
    }

    private Data.SetSelfInfoReq.Builder mReqBuilder;

    public UpdateUserInfoRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mReqBuilder = Data.SetSelfInfoReq.newBuilder();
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

    public void setUserInfo(SEXTYPE sex, String birthday, String occupation, String location, String email,
            String interest, String realName, String signature) {
        mReqBuilder.setGender(sex.value).setBirthday(birthday).setOccupation(occupation).setLocation(location)
                .setEmail(email).setInterest(interest).setRealname(realName).setSignature(signature);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SetSelfInfo);
        mDataSvrProtoBuilder.setSetSelfInfoReqInfo(mReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }
}
