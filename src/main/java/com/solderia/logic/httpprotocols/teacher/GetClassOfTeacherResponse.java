/*
 * Reads a BusiGetClassOfTeacherRsp reply. parseData has the base class decode the data-server
 * envelope into mDataSvrProto, then keeps its BusiGetClassOfTeacherRspInfo for the getter, which
 * returns null before parseData runs.
 */
package com.solderia.logic.httpprotocols.teacher;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class GetClassOfTeacherResponse extends BaseBusinessResponse {
    private Data.BusiGetClassOfTeacherRsp mBusiGetClassOfTeacherRsp;

    public Data.BusiGetClassOfTeacherRsp getmBusiGetClassOfTeacherRsp() {
        return mBusiGetClassOfTeacherRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mBusiGetClassOfTeacherRsp = mDataSvrProto.getBusiGetClassOfTeacherRspInfo();
    }
}
