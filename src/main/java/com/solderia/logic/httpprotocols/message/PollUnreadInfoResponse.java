package com.solderia.logic.httpprotocols.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.module.Message;

public class PollUnreadInfoResponse extends BaseResponse {
    Message.PollUnreadInfoRes mPollUnreadInfoRes;

    public Message.PollUnreadInfoRes getmPollUnreadInfoRes() {
        return mPollUnreadInfoRes;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        mPollUnreadInfoRes = Message.MessageOpr.parseFrom(mDataBuffer).getMsgPollUnreadRes();
    }
}
