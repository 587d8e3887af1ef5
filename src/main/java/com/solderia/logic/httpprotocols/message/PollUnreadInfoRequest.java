package com.solderia.logic.httpprotocols.message;

import com.solderia.commonlogic.servermanager.BasePbRequest;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.Message;

public class PollUnreadInfoRequest extends BasePbRequest {

    public PollUnreadInfoRequest(String sessionId, long systemId) {
        super();
        setUid(systemId);
        Message.MessageOpr.Builder opr = Message.MessageOpr.newBuilder()
                .setUint64Uid(systemId)
                .setUint32Command(Message.MsgCommand.MC_PollUnreadInfo)
                .setStrVersion(Configuration.PROTO_VERSION)
                .setUint32ClientType(Configuration.APP_VERSION)
                .setStringSessionId(sessionId)
                .setMsgPollUnreadReq(Message.PollUnreadInfoReq.newBuilder().setUint64Uid(systemId));
        setBody(opr.build().toByteString());
    }

    @Override
    protected void setCmd() {
        mTransDataBuilder.setStrCmd("MsgSvr");
    }
}
