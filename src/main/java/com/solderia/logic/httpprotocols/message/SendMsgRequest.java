package com.solderia.logic.httpprotocols.message;

import com.solderia.commonlogic.servermanager.BasePbRequest;
import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.Message;

public class SendMsgRequest extends BasePbRequest {
    private final Message.CommonMsg mCommonMsg;

    public SendMsgRequest(String sessionId, long systemId, Message.CommonMsg msg) {
        super();
        mCommonMsg = msg;
        setUid(systemId);
        Message.MessageOpr.Builder opr = Message.MessageOpr.newBuilder()
                .setUint64Uid(systemId)
                .setUint32Command(Message.MsgCommand.MC_SendMsg)
                .setStrVersion(Configuration.PROTO_VERSION)
                .setUint32ClientType(Configuration.APP_VERSION)
                .setStringSessionId(sessionId)
                .setMsgSendReq(Message.SendMsgReq.newBuilder().setMsgSendmsg(msg));
        setBody(opr.build().toByteString());
    }

    public Message.CommonMsg getmCommonMsg() {
        return mCommonMsg;
    }

    @Override
    protected void setCmd() {
        mTransDataBuilder.setStrCmd("MsgSvr");
    }
}
