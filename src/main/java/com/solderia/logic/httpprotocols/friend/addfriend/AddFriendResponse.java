package com.solderia.logic.httpprotocols.friend.addfriend;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

/**
 * 加好友回包
 */
public class AddFriendResponse extends BaseBusinessResponse {

    private Data.AddFriendRsp mRsp;

    public Data.AddFriendRsp getmAddFriendRsp() {
        return mRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mRsp = mDataSvrProto.getAddFriendRspInfo();
    }
}
