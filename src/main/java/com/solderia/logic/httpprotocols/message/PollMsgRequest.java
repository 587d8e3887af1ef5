package com.solderia.logic.httpprotocols.message;

import com.solderia.commonlogic.servermanager.BasePbRequest;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.Message;

public class PollMsgRequest extends BasePbRequest {

    public PollMsgRequest(String sessionId, long systemId, Message.UnReadInfo unread) {
        super();
        setUid(systemId);
        Message.PollMsgReq.Builder poll = Message.PollMsgReq.newBuilder().setUint64Uid(systemId)
                .setUint32MsgType(unread.getUint32MsgType()).setUint64FromUid(unread.getUint64FromUid())
                .setUint64Gid(unread.getUint64ToGid());
        Message.MessageOpr.Builder opr = Message.MessageOpr.newBuilder()
                .setUint64Uid(systemId)
                .setUint32Command(Message.MsgCommand.MC_PollMsg)
                .setStrVersion(Configuration.PROTO_VERSION)
                .setUint32ClientType(Configuration.APP_VERSION)
                .setStringSessionId(sessionId)
                .setMsgPollReq(poll);
        setBody(opr.build().toByteString());
    }

    @Override
    protected void setCmd() {
        mTransDataBuilder.setStrCmd("MsgSvr");
    }
}
