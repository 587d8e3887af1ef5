package com.solderia.logic.httpprotocols.regist;

import com.solderia.logic.httpprotocols.base.business.BaseBusinessRequest;
import com.solderia.logic.module.Data;
import com.solderia.logic.module.notpbmessage.AreaInfo;

/**
 * 学生注册请求
 */
public class StudentRegistRequest extends BaseBusinessRequest {

    private Data.RegStudentReq.Builder mRegStudentReqBuilder;

    @Override
    public void initmDataBuilder() {
        mRegStudentReqBuilder = Data.RegStudentReq.newBuilder();
    }

    public void setRegistInfo(String phoneNo, String email, String realName, String studentId, String password,
            AreaInfo areaInfo, String schoolId, String classId, String verifyCode, int gender) {
        mRegStudentReqBuilder.setPhoneNo(phoneNo);
        mRegStudentReqBuilder.setEmail(email);
        mRegStudentReqBuilder.setRealName(realName);
        mRegStudentReqBuilder.setStudentId(studentId);
        mRegStudentReqBuilder.setPassword(password);
        mRegStudentReqBuilder.setProvinceCode(areaInfo.getProvinceCode());
        mRegStudentReqBuilder.setProvinceName(areaInfo.getProvinceName());
        mRegStudentReqBuilder.setCityCode(areaInfo.getCityCode());
        mRegStudentReqBuilder.setCityName(areaInfo.getCityName());
        mRegStudentReqBuilder.setCountyCode(areaInfo.getCountyCode());
        mRegStudentReqBuilder.setCountyName(areaInfo.getCountyName());
        mRegStudentReqBuilder.setSchoolId(schoolId);
        mRegStudentReqBuilder.setClassId(classId);
        mRegStudentReqBuilder.setVerifyCode(verifyCode);
        mRegStudentReqBuilder.setGender(gender);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.RegStudent);
        mDataSvrProtoBuilder.setRegStudentReqInfo(mRegStudentReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mRegStudentReqBuilder.setVersionNo(version);
        mRegStudentReqBuilder.setClientType(clientType);
    }
}
