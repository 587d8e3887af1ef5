/*
 * Reads a student-info reply. parseData has the base class decode the data-server envelope into
 * mDataSvrProto, then keeps its GetStudentInfoRspInfo for the getter, which returns null until
 * parseData runs.
 */
package com.solderia.logic.httpprotocols.userinfo.getstuinfo;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class GetStuInfoResponse extends BaseBusinessResponse {
    private Data.GetStudentInfoRsp mRegGetStudentRsp;

    public Data.GetStudentInfoRsp getmRegGetStudentInfoRsp() {
        return mRegGetStudentRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRegGetStudentRsp = mDataSvrProto.getGetStudentInfoRspInfo();
    }
}
