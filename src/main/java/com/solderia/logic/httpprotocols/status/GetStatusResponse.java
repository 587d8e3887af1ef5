/*
 * Reads a status-query reply. parseData lets the base class decode the status envelope into
 * mStatusProto, then keeps its GetStatusRsp for the getter, which returns null until then.
 */
package com.solderia.logic.httpprotocols.status;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.status.BaseStatusResponse;
import com.solderia.logic.module.Status;

public class GetStatusResponse extends BaseStatusResponse {
    Status.GetStatusRsp mGetStatusRsp;

    public Status.GetStatusRsp getmGetStatusRsp() {
        return mGetStatusRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mGetStatusRsp = mStatusProto.getGetStatusRsp();
    }
}
