package com.solderia.stub;

import com.solderia.logic.module.Message;

/**
 * Stub server part (MsgSvr send): stores a sent message in the inbox of each receiver; a group
 * message goes to every member of the group (GroupService), except the sender.
 */
public final class ChatService {

    public static void register(Dispatcher d) {
        d.msg(Message.MsgCommand.MC_SendMsg, (uid, req) -> {
            Message.CommonMsg msg = req.getMsgSendReq().getMsgSendmsg();
            MessageService.Inboxes boxes = MessageService.inboxes(d.state());
            AccountService.Accounts all = AccountService.accounts(d.state());
            int result = 0;
            if (all.logined(req.getStringSessionId(), uid) == null) {
                result = 2;
            } else if (msg.getUint32MsgType() == Message.MessageType.MT_Group) {
                long gid = msg.getUint64ToGid(0);
                for (Long member : GroupService.members(d.state(), gid)) {
                    if (member != uid) {
                        boxes.deliver(member, msg);
                    }
                }
            } else {
                for (Long to : msg.getUint64ToUidList()) {
                    boxes.deliver(to, msg);
                    RelationService.noteRequest(d.state(), uid, to, msg);
                }
            }
            return Message.MessageOpr.newBuilder().setUint64Uid(uid)
                    .setMsgSendRes(Message.SendMsgRes.newBuilder().setUint32Result(result).setMsgSendmsg(msg));
        });
    }
}
