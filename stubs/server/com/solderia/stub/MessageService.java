package com.solderia.stub;

import com.solderia.logic.module.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub server part (MsgSvr): a per-user inbox of messages not yet fetched; PollUnreadInfo counts
 * them by type, sender and group, PollMsg hands out and removes the matching ones (sender 0: any).
 */
public final class MessageService {

    public static final class Inboxes {
        public final Map<Long, List<Message.CommonMsg>> byUser = new HashMap<Long, List<Message.CommonMsg>>();

        public synchronized void deliver(long toUid, Message.CommonMsg msg) {
            List<Message.CommonMsg> box = byUser.get(toUid);
            if (box == null) {
                box = new ArrayList<Message.CommonMsg>();
                byUser.put(toUid, box);
            }
            box.add(msg);
        }

        synchronized List<Message.CommonMsg> box(long uid) {
            List<Message.CommonMsg> box = byUser.get(uid);
            return box == null ? new ArrayList<Message.CommonMsg>() : box;
        }
    }

    public static Inboxes inboxes(StubState s) {
        return s.area("messages", Inboxes::new);
    }

    private static String key(Message.MessageType type, long from, long gid) {
        return type.getNumber() + "/" + from + "/" + gid;
    }

    private static long gid(Message.CommonMsg m) {
        return m.getUint64ToGidCount() > 0 ? m.getUint64ToGid(0) : 0;
    }

    public static void register(Dispatcher d) {
        d.msg(Message.MsgCommand.MC_PollUnreadInfo, (uid, req) -> {
            Inboxes all = inboxes(d.state());
            Map<String, Message.UnReadInfo.Builder> counts = new LinkedHashMap<String, Message.UnReadInfo.Builder>();
            synchronized (all) {
                for (Message.CommonMsg m : all.box(uid)) {
                    String k = key(m.getUint32MsgType(), m.getUint64FromUid(), gid(m));
                    Message.UnReadInfo.Builder c = counts.get(k);
                    if (c == null) {
                        c = Message.UnReadInfo.newBuilder().setUint32MsgType(m.getUint32MsgType())
                                .setUint64FromUid(m.getUint64FromUid()).setUint64ToUid(uid).setUint64ToGid(gid(m));
                        counts.put(k, c);
                    }
                    c.setUint32UnreadCount(c.getUint32UnreadCount() + 1);
                }
            }
            Message.PollUnreadInfoRes.Builder res = Message.PollUnreadInfoRes.newBuilder();
            for (Message.UnReadInfo.Builder c : counts.values()) {
                res.addMsgUnreadInfo(c);
            }
            return Message.MessageOpr.newBuilder().setUint64Uid(uid).setMsgPollUnreadRes(res);
        });
        d.msg(Message.MsgCommand.MC_PollMsg, (uid, req) -> {
            Message.PollMsgReq in = req.getMsgPollReq();
            Inboxes all = inboxes(d.state());
            Message.PollMsgRes.Builder res = Message.PollMsgRes.newBuilder().setUint32CompleteFlag(1);
            synchronized (all) {
                String want = key(in.getUint32MsgType(), in.getUint64FromUid(), in.getUint64Gid());
                for (Iterator<Message.CommonMsg> it = all.box(uid).iterator(); it.hasNext();) {
                    Message.CommonMsg m = it.next();
                    long from = in.getUint64FromUid() == 0 ? 0 : m.getUint64FromUid();
                    if (want.equals(key(m.getUint32MsgType(), from, in.getUint64FromUid() == 0 ? 0 : gid(m)))) {
                        res.addRptMsgPollmsg(m);
                        it.remove();
                    }
                }
            }
            return Message.MessageOpr.newBuilder().setUint64Uid(uid).setMsgPollRes(res);
        });
    }
}
