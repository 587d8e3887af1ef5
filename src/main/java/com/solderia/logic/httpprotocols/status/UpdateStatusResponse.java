/*
 * Reads the reply to a set-status request. parseData lets the base class decode the status
 * envelope into mStatusProto, then keeps its SetStatusRsp for the getter, which returns null until
 * then.
 */
package com.solderia.logic.httpprotocols.status;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.status.BaseStatusResponse;
import com.solderia.logic.module.Status;

public class UpdateStatusResponse extends BaseStatusResponse {
    Status.SetStatusRsp mSetStatusRsp;

    public Status.SetStatusRsp getmSetStatusRsp() {
        return mSetStatusRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mSetStatusRsp = mStatusProto.getSetStatusRsp();
    }
}
