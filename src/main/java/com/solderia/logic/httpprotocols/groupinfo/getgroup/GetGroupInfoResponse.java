/*
 * Keeps the group-info result of a server reply: after the base parseData call it copies the
 * group-info sub-message from mDataSvrProto, and the getter returns null before that.
 */
package com.solderia.logic.httpprotocols.groupinfo.getgroup;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class GetGroupInfoResponse extends BaseBusinessResponse
{
    Data.GetGroupInfoRsp mGetGroupInfoRsp;

    public Data.GetGroupInfoRsp getmGetGroupInfoRsp() {
        return mGetGroupInfoRsp;
    }
    
    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mGetGroupInfoRsp = mDataSvrProto.getGetGroupInfoRspInfo();
    }
}
