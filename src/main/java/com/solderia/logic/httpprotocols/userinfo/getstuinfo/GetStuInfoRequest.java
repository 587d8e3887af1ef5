/*
 * Builds a student-info lookup. setVersionAndClientType stores the version and client type on the
 * GetStudentInfoReq builder. setStudentId adds the id, wraps the request in a GetStudentInfo
 * command and serializes it as the body.
 */
package com.solderia.logic.httpprotocols.userinfo.getstuinfo;

import com.solderia.logic.httpprotocols.base.business.BaseBusinessRequest;
import com.solderia.logic.module.Data;

public class GetStuInfoRequest extends BaseBusinessRequest {
    Data.GetStudentInfoReq.Builder mGetStudentInfoReqBuilder;

    /**
     * Reads the id back from the builder rather than from the serialized body.
     */
    public String getStuId() {
        return mGetStudentInfoReqBuilder.getStudentId();
    }

    @Override
    public void initmDataBuilder() {
        mGetStudentInfoReqBuilder = Data.GetStudentInfoReq.newBuilder();
    }

    /**
     * The body is a snapshot taken here, so setVersionAndClientType must run first for its values
     * to be sent.
     */
    public void setStudentId(String studentId) {
        mGetStudentInfoReqBuilder.setStudentId(studentId);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.GetStudentInfo);
        mDataSvrProtoBuilder.setGetStudentInfoReqInfo(mGetStudentInfoReqBuilder.build());
        super.setBody(mDataSvrProtoBuilder.build().toByteString());
    }

    @Override
    public void setVersionAndClientType(String version, int clientType) {
        mGetStudentInfoReqBuilder.setVersionNo(version);
        mGetStudentInfoReqBuilder.setClientType(clientType);
    }
}
