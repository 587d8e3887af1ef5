package com.solderia.logic.httpprotocols.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.logic.module.Message;

public class SendMsgResponse extends BaseResponse {
    Message.SendMsgRes mSendMsgRes;

    public Message.SendMsgRes getmSendMsgRes() {
        return mSendMsgRes;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        mSendMsgRes = Message.MessageOpr.parseFrom(mDataBuffer).getMsgSendRes();
    }
}
