package com.solderia.logic.httpprotocols.feedback;

import com.solderia.logic.httpprotocols.base.business.BaseLoginedBusinessRequest;
import com.solderia.logic.module.Data;

public class FeedBackRequest extends BaseLoginedBusinessRequest {

    private Data.SendFeedbackReq.Builder mSendFeedbackReqBuilder;

    public FeedBackRequest(String sessionId, long systemId) {
        super(sessionId, systemId);
    }

    @Override
    public void initmDataBuilder() {
        mSendFeedbackReqBuilder = Data.SendFeedbackReq.newBuilder();
    }

    @Override
    public void setVersionAndClientType(String versionNo, int clientType) {
        mSendFeedbackReqBuilder.setVersionNo(versionNo);
        mSendFeedbackReqBuilder.setClientType(clientType);
    }

    @Override
    protected void setLoginedInfo(String sessionId, long systemId) {
        mSendFeedbackReqBuilder.setSessionId(sessionId);
        mSendFeedbackReqBuilder.setSystemId(systemId);
    }

    public void setContent(String content) {
        mSendFeedbackReqBuilder.setFeedback(content);
        mDataSvrProtoBuilder.setEnumCmd(Data.DataSvrProto.Cmd.SendFeedback);
        mDataSvrProtoBuilder.setSendFeedbackReqInfo(mSendFeedbackReqBuilder.build());
        setBody(mDataSvrProtoBuilder.build().toByteString());
    }
}
