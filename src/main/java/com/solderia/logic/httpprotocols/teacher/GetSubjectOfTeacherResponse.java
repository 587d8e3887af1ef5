/*
 * Reads a BusiGetSubjectOfTeacherRsp reply. parseData has the base class decode the data-server
 * envelope into mDataSvrProto, then keeps its BusiGetSubjectOfTeacherRspInfo for the getter, which
 * returns null until then.
 */
package com.solderia.logic.httpprotocols.teacher;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class GetSubjectOfTeacherResponse extends BaseBusinessResponse {
    /**
     * Holds the subject reply, not a class reply.
     */
    private Data.BusiGetSubjectOfTeacherRsp mBusiGetClassOfTeacherRsp;

    public Data.BusiGetSubjectOfTeacherRsp getmBusiGetSubjectOfTeacherRsp() {
        return mBusiGetClassOfTeacherRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mBusiGetClassOfTeacherRsp = mDataSvrProto.getBusiGetSubjectOfTeacherRspInfo();
    }
}
