package com.solderia.logic.httpprotocols.regist;

import com.solderia.logic.httpprotocols.base.business.BaseBusinessRequest;
import com.solderia.logic.module.Data;

import java.util.List;

/**
 * 家长注册请求
 */
public class ParentRegistRequest extends BaseBusinessRequest {

    private Data.RegParentReq.Builder mRegParentReqBuilder;

    @Override
    public void initmDataBuilder() {
        mRegParentReqBuilder = Data.RegParentReq.newBuilder();
    }

    public void setRegistInfo(String phoneNo, String email, String realName, String idCardNo, String password,
            List<String> childStudentIds, String verifyCode, int gender) {
        mRegParentReqBuilder.setPhoneNo(phoneNo);
        mRegParentReqBuilder.setEmail(email);
        mRegParentReqBuilder.setRealName(realName);
        mRegParentReqBuilder.setIdCardNo(idCardNo);
        mRegParentReqBuilder.setPassword(password);
        mRegParentReqBuilder.addAllChildStudentId(childStudentIds);
        mRegParentReqBuilder.setVerifyCode(verifyCode);
        mRegParentReqBuilder.setGender(gender);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.RegParent);
        mDataSvrProtoBuilder.setRegParentReqInfo(mRegParentReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mRegParentReqBuilder.setVersionNo(version);
        mRegParentReqBuilder.setClientType(clientType);
    }
}
