package com.solderia.stub;

import com.google.protobuf.ByteString;
import com.solderia.logic.module.Message;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

/*
 * Stub server part: notices the backend would send (school notice, homework and grade reminders,
 * sign-on/off records, emergency notices, green-net reports from a bound PC, friend and group-join
 * requests). They are put in the receiver's inbox, so the app gets them through its usual polls.
 * What to deliver is written in the format of stubs/server/data/notices.properties:
 *   POST http://127.0.0.1:8044/stub/notices          delivers notices.properties
 *   POST ... --data-binary @file.properties            delivers the posted text (same format)
 * Tests call NoticeService.deliver(StubServer.state(), text). Emergency read receipts (GET
 * /notice/read?id=&userId=) are kept in receipts; the green-net commands the app sends back stay
 * in the bound PC's inbox (commandsTo).
 */
public final class NoticeService {

    public static final class Receipts {
        public final List<String> list = new ArrayList<String>();
    }

    private NoticeService() {
    }

    public static Receipts receipts(StubState s) {
        return s.area("notice-receipts", Receipts::new);
    }

    /** Delivers every notice.<n> entry of the text (properties format); returns how many. */
    public static int deliver(StubState s, String text) throws IOException {
        Properties p = new Properties();
        p.load(new StringReader(text));
        TreeSet<Integer> ids = new TreeSet<Integer>();
        for (String k : p.stringPropertyNames()) {
            if (k.startsWith("notice.") && k.indexOf('.', 7) > 0) {
                ids.add(Integer.valueOf(k.substring(7, k.indexOf('.', 7))));
            }
        }
        AccountService.Accounts all = AccountService.accounts(s);
        for (Integer id : ids) {
            String pre = "notice." + id + ".";
            long to = receiver(all, p.getProperty(pre + "to"));
            MessageService.inboxes(s).deliver(to, build(p, pre, to));
        }
        return ids.size();
    }

    /** The homework reminder the backend sends on a sent homework, to the parents and students of its classes. */
    static void remindHomework(StubState s, String classCodes, String title, String url) {
        Properties p = new Properties();
        p.setProperty("type", "HomeworkRemind");
        p.setProperty("text", title);
        p.setProperty("url", url);
        List<String> classes = Arrays.asList(classCodes.split(","));
        for (AccountService.Account a : AccountService.accounts(s).users.values()) {
            if (a.roleType != AccountService.ROLE_TEACHER && !a.classId.isEmpty() && classes.contains(a.classId)) {
                MessageService.inboxes(s).deliver(a.systemId, build(p, "", a.systemId));
            }
        }
    }

    private static long receiver(AccountService.Accounts all, String to) {
        for (AccountService.Account a : all.users.values()) {
            if (to.equals(a.phone)) {
                return a.systemId;
            }
        }
        return Long.parseLong(to);
    }

    private static long seq = System.currentTimeMillis();

    private static synchronized long nextId() {
        return ++seq;
    }

    static Message.CommonMsg build(Properties p, String pre, long to) {
        String type = p.getProperty(pre + "type");
        String text = p.getProperty(pre + "text", "");
        String content = p.getProperty(pre + "content", "");
        String url = p.getProperty(pre + "url", "");
        String pic = p.getProperty(pre + "pic", "");
        Message.CommonMsg.Builder m = Message.CommonMsg.newBuilder()
                .setUint64FromUid(Long.parseLong(p.getProperty(pre + "from", "0"))).addUint64ToUid(to)
                .setUint32ContentType(Message.ContentType.CT_Text).setUint64MsgId(nextId())
                .setUint64Time(System.currentTimeMillis() / 1000);
        if (type.startsWith("VT_")) {
            return m.setUint32MsgType(Message.MessageType.MT_System)
                    .setMsgVerifyReq(Message.VerifyRequest.newBuilder().setUint32VerifyType(Message.VerifyType.valueOf(type))
                            .setUint64Gid(Long.parseLong(p.getProperty(pre + "gid", "0"))).setStrVerifyInfo(text)).build();
        }
        Message.MessageType mt = Message.MessageType.valueOf("MT_" + type);
        m.setUint32MsgType(mt);
        switch (mt) {
        case MT_HomeworkRemind:
            m.setMsgHomeworkInfo(Message.HomeworkRemind.newBuilder().setStrText(text).setStrContent(content)
                    .setStrPicUrl(pic).setStrWebUrl(url));
            break;
        case MT_GradesRemind:
            m.setMsgGradesInfo(Message.GradesRemind.newBuilder().setStrText(text).setStrContent(content)
                    .setStrPicUrl(pic).setStrWebUrl(url));
            break;
        case MT_EmergencyNotice:
            m.setMsgEmergencyInfo(Message.EmergencyNotice.newBuilder().setStrText(text).setStrWebUrl(url).setStrPicUrl(pic)
                    .setStrNotifyUrl(p.getProperty(pre + "notify", ""))
                    .setUint32EmergencyCode(Integer.parseInt(p.getProperty(pre + "code", "0"))));
            break;
        case MT_NetGuard:
            m.setMsgMoitorMsg(Message.NetGuardInfo.newBuilder().setUint32EventId(Integer.parseInt(p.getProperty(pre + "event", "0")))
                    .setStrReportInfo(text).setBytesContext(ByteString.copyFromUtf8(content)));
            break;
        case MT_System:
            m.setMsgSystemInfo(Message.SysNotify.newBuilder().setStrNotifyInfo(text));
            break;
        case MT_WoweTeam:
            m.setMsgWoweteamInfo(Message.WoweTeam.newBuilder().setStrText(text));
            break;
        default:
            m.setMsgRichInfo(Message.RichInfo.newBuilder().setStrText(text).setStrWebUrl(url).setStrPicUrl(pic));
            break;
        }
        return m.build();
    }

    /** The green-net commands sent to the bound PC (kept in its inbox). */
    public static List<Message.NetGuardInfo> commandsTo(StubState s, long pcUid) {
        List<Message.NetGuardInfo> out = new ArrayList<Message.NetGuardInfo>();
        MessageService.Inboxes boxes = MessageService.inboxes(s);
        synchronized (boxes) {
            for (Message.CommonMsg m : boxes.box(pcUid)) {
                if (m.getUint32MsgType() == Message.MessageType.MT_NetGuard) {
                    out.add(m.getMsgMoitorMsg());
                }
            }
        }
        return out;
    }

    public static void register(Dispatcher d) {
        d.http(StubServer.WEB_PORT, "POST", "/stub/notices", (ex, path) -> {
            String body = new String(StubServer.readBody(ex), "UTF-8");
            if (body.trim().isEmpty()) {
                body = new String(StubState.seedBytes("notices.properties"), "UTF-8");
            }
            int n = deliver(d.state(), body);
            StubServer.reply(ex, 200, "text/plain", ("delivered " + n).getBytes("UTF-8"));
        });
        d.http(StubServer.WEB_PORT, "GET", "/notice/read", (ex, path) -> {
            URI uri = ex.getRequestURI();
            Receipts r = receipts(d.state());
            synchronized (r) {
                r.list.add(uri.getQuery());
            }
            StubServer.reply(ex, 200, "text/plain", "ok".getBytes("UTF-8"));
        });
    }
}
