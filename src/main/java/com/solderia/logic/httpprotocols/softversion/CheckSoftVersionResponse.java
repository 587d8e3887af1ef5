/*
 * Reads an update-check reply. parseData lets the base class decode the update envelope into
 * mUpdateProto, then keeps its CheckUpdateRsp, which the getter returns and which is null before
 * parseData runs.
 */
package com.solderia.logic.httpprotocols.softversion;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.update.BaseUpdateResponse;
import com.solderia.logic.module.Update;

public class CheckSoftVersionResponse extends BaseUpdateResponse {
    Update.CheckUpdateRsp mCheckUpdateRsp;

    public Update.CheckUpdateRsp getmCheckUpdateRsp() {
        return mCheckUpdateRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mCheckUpdateRsp = mUpdateProto.getCheckUpdateRsp();
    }
}
