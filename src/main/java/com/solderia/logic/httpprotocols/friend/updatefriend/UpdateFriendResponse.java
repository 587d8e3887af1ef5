/*
 * Reads the friend description update reply from the decoded server envelope after the base
 * response parsing, and keeps it for callers of getmSetFriendDescRsp.
 */
package com.solderia.logic.httpprotocols.friend.updatefriend;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class UpdateFriendResponse extends BaseBusinessResponse 
{

    private Data.SetFriendDescRsp mSetFriendDescRsp;

    @Override
    public void parseData() throws InvalidProtocolBufferException
    {
        super.parseData();

        mSetFriendDescRsp = mDataSvrProto.getSetFriendDescRspInfo();
    }

    /**
     * Returns null if parseData has not run yet.
     */
    public Data.SetFriendDescRsp getmSetFriendDescRsp() {
        return mSetFriendDescRsp;
    }
}
