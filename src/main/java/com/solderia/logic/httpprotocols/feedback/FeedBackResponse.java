package com.solderia.logic.httpprotocols.feedback;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.httpprotocols.base.business.BaseBusinessResponse;
import com.solderia.logic.module.Data;

public class FeedBackResponse extends BaseBusinessResponse {
    private Data.SendFeedbackRsp mSendFeedbackRsp;

    public Data.SendFeedbackRsp getFeedBackRsp() {
        return mSendFeedbackRsp;
    }

    @Override
    public void parseData() throws InvalidProtocolBufferException {
        super.parseData();
        mSendFeedbackRsp = mDataSvrProto.getSendFeedbackRspInfo();
    }
}
