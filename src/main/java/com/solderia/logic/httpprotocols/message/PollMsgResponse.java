package com.solderia.logic.httpprotocols.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.module.Message;

public class PollMsgResponse extends BaseResponse {
    Message.PollMsgRes mPollMsgRes;

    public Message.PollMsgRes getmPollMsgRes() {
        return mPollMsgRes;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        mPollMsgRes = Message.MessageOpr.parseFrom(mDataBuffer).getMsgPollRes();
    }
}
