/*
 * Holds the create-temporary-group result from a server reply, which parseData takes out of the
 * decoded envelope once the base class has parsed it.
 */
package com.solderia.logic.httpprotocols.groupinfo.creategroup.temp;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class CreateTempGroupResponse extends BaseBusinessResponse {
    private Data.CreateTempGroupRsp mCreateTempGroupRsp;

    /**
     * 获取mCreateTempGroupRsp
     */
    public Data.CreateTempGroupRsp getmCreateTempGroupRsp() {
        return mCreateTempGroupRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        // This runs after super.parseData(), so the getter returns null until parseData has been
        // called.
        mCreateTempGroupRsp = mDataSvrProto.getCreateTempGroupRspInfo();
    }

    
}
