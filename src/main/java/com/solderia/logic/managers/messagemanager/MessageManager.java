package com.solderia.logic.managers.messagemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.solderia.commonlogic.dao.DbManager;
import com.solderia.commonlogic.servermanager.BaseResponse;
import com.solderia.foundation.error.BaseError;
import com.solderia.logic.LogicManager;
import com.solderia.logic.httpprotocols.message.PollMsgRequest;
import com.solderia.logic.httpprotocols.message.PollMsgResponse;
import com.solderia.logic.httpprotocols.message.PollUnreadInfoRequest;
import com.solderia.logic.httpprotocols.message.PollUnreadInfoResponse;
import com.solderia.logic.httpprotocols.message.SendMsgRequest;
import com.solderia.logic.httpprotocols.message.SendMsgResponse;
import com.solderia.logic.module.CommonApplications;
import com.solderia.logic.module.CommonMsgDao;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.logic.module.Message.ContentType;
import com.solderia.logic.module.Message.PicMsgInfo;
import com.solderia.logic.module.Message.VideoMsgInfo;
import com.solderia.logic.module.Message.VoiceMsgInfo;
import com.solderia.logic.module.Message.VoiceTestInfo;
import com.solderia.logic.module.Message.MessageType;
import com.solderia.logic.module.Message.UnReadInfo;
import com.solderia.logic.module.RecentContacts;
import com.solderia.logic.module.RecentContactsDao;
import com.solderia.logic.module.SchoolServiceContract;
import com.solderia.logic.managers.base.BaseBusinessLogicManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * Message logic: the local store of COMMON_MSG and the unread counts of the contact tables, and
 * the new-message broadcast sent after received messages are stored.
 */
public class MessageManager extends BaseBusinessLogicManager {

    public static final String NEW_MESSAGE_BROADCAST = "com.solderia.smile.newmessage.broadcast";
    public static final String EXTRA_MSGTYPE = "msgtype";
    public static final String EXTRA_CONTENT = "content";

    public void pollAllUnreadInfo(Handler procHandler) {
        PollUnreadInfoRequest request = new PollUnreadInfoRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId());
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    public void pollNetGuardInfo(Handler procHandler) {
        PollMsgRequest request = new PollMsgRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId(),
                UnReadInfo.newBuilder().setUint32MsgType(MessageType.MT_NetGuard).build());
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    @Override
    protected void onSuccessResponse(BaseResponse response, Handler procHandler) {
        if (response instanceof PollUnreadInfoResponse) {
            List<UnReadInfo> unreads = ((PollUnreadInfoResponse) response).getmPollUnreadInfoRes().getMsgUnreadInfoList();
            if (unreads.isEmpty()) {
                handleresponse(58, unreads, procHandler);
            }
            for (UnReadInfo unread : unreads) {
                PollMsgRequest request = new PollMsgRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                        LogicManager.getAccountLogic().getCurrentAccoutSystemId(), unread);
                sendRequest(request, procHandler, getClass().getName(), _FUNC_());
            }
        } else if (response instanceof SendMsgResponse) {
            onSendResult((SendMsgRequest) response.getmRequest(),
                    ((SendMsgResponse) response).getmSendMsgRes().getUint32Result() == 0, procHandler);
        } else if (response instanceof PollMsgResponse) {
            List<CommonMsg> msgs = ((PollMsgResponse) response).getmPollMsgRes().getRptMsgPollmsgList();
            saveReceivedMsgs(msgs);
            handleresponse(58, msgs, procHandler);
        }
    }

    @Override
    protected BaseError onFailedResponse(BaseResponse response, Handler procHandler) {
        if (response instanceof PollUnreadInfoResponse || response instanceof PollMsgResponse) {
            handleresponse(59, (Object) null, procHandler);
        } else if (response instanceof SendMsgResponse) {
            onSendResult((SendMsgRequest) response.getmRequest(), false, procHandler);
        }
        return super.onFailedResponse(response, procHandler);
    }

    // Sending: with send false the message is stored with a new local id and handed back as 57 (the
    // screens upload media first); with send true it goes to the server under localMsgId.
    private static long lastLocalMsgId;

    private static synchronized long newLocalMsgId() {
        lastLocalMsgId = Math.max(lastLocalMsgId + 1, System.currentTimeMillis());
        return lastLocalMsgId;
    }

    private CommonMsg.Builder newMsg(MessageType type, long targetId, ContentType contentType, long localMsgId) {
        CommonMsg.Builder b = CommonMsg.newBuilder()
                .setUint64FromUid(LogicManager.getAccountLogic().getCurrentAccoutSystemId())
                .setUint32MsgType(type).setUint32ContentType(contentType)
                .setUint64Time(System.currentTimeMillis() / 1000)
                .setUint64MsgId(localMsgId != 0 ? localMsgId : newLocalMsgId());
        if (type == MessageType.MT_Group) {
            b.addUint64ToGid(targetId);
        } else {
            b.addUint64ToUid(targetId);
        }
        return b;
    }

    private void sendOrQueue(CommonMsg msg, Handler procHandler, boolean send) {
        DbManager.getCommonMsgDao().insertOrReplace(msg);
        if (!send) {
            handleresponse(57, msg, procHandler);
            return;
        }
        send(msg, procHandler);
    }

    private void send(CommonMsg msg, Handler procHandler) {
        sendRequest(new SendMsgRequest(LogicManager.getAccountLogic().getCurrentSessionId(), LogicManager.getAccountLogic().getCurrentAccoutSystemId(), msg),
                procHandler, getClass().getName(), _FUNC_());
    }

    public void sendTextMsgToUser(long uid, String text, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_C2C, uid, ContentType.CT_Text, localMsgId).setStrTextMsg(text).build(), procHandler, send);
    }

    public void sendPicMsgToUser(long uid, PicMsgInfo info, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_C2C, uid, ContentType.CT_Picture, localMsgId).setMsgPicMsg(info).build(), procHandler, send);
    }

    public void sendVoiceMsgToUser(long uid, VoiceMsgInfo info, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_C2C, uid, ContentType.CT_Voice, localMsgId).setMsgVoiceMsg(info).build(), procHandler, send);
    }

    public void sendVideoMsgToUser(long uid, VideoMsgInfo info, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_C2C, uid, ContentType.CT_Video, localMsgId).setMsgVideoMsg(info).build(), procHandler, send);
    }

    public void sendIdCardToUser(long uid, String card, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_C2C, uid, ContentType.CT_IDCard, localMsgId).setStrTextMsg(card).build(), procHandler, send);
    }

    public void sendTextMsgToGroup(long gid, String text, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_Group, gid, ContentType.CT_Text, localMsgId).setStrTextMsg(text).build(), procHandler, send);
    }

    public void sendPicMsgToGroup(long gid, PicMsgInfo info, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_Group, gid, ContentType.CT_Picture, localMsgId).setMsgPicMsg(info).build(), procHandler, send);
    }

    public void sendVoiceMsgToGroup(long gid, VoiceMsgInfo info, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_Group, gid, ContentType.CT_Voice, localMsgId).setMsgVoiceMsg(info).build(), procHandler, send);
    }

    public void sendVideoMsgToGroup(long gid, VideoMsgInfo info, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_Group, gid, ContentType.CT_Video, localMsgId).setMsgVideoMsg(info).build(), procHandler, send);
    }

    public void sendIdCardToGroup(long gid, String card, Handler procHandler, boolean send, long localMsgId) {
        sendOrQueue(newMsg(MessageType.MT_Group, gid, ContentType.CT_IDCard, localMsgId).setStrTextMsg(card).build(), procHandler, send);
    }

    public void sendVoiceTestMsgToUser(List<Long> uids, VoiceTestInfo info, Handler procHandler, boolean send, long localMsgId) {
        CommonMsg.Builder b = newMsg(MessageType.MT_VoiceTest, 0, ContentType.CT_Text, localMsgId).clearUint64ToUid()
                .addAllUint64ToUid(uids).setMsgTestMsg(info);
        send(b.build(), procHandler);
    }

    public void sendVerifyRequestAddFriend(long uid, String text, Handler procHandler) {
        CommonMsg msg = newMsg(MessageType.MT_System, uid, ContentType.CT_Text, 0).setStrTextMsg(text)
                .setMsgVerifyReq(com.solderia.logic.module.Message.VerifyRequest.newBuilder()
                        .setUint32VerifyType(com.solderia.logic.module.Message.VerifyType.VT_AddFriend).setStrVerifyInfo(text))
                .build();
        send(msg, procHandler);
    }

    public void sendVerifyRequestAddGroup(long gid, String text, long hostUid, Handler procHandler) {
        CommonMsg msg = newMsg(MessageType.MT_System, hostUid, ContentType.CT_Text, 0).setStrTextMsg(text)
                .setMsgVerifyReq(com.solderia.logic.module.Message.VerifyRequest.newBuilder()
                        .setUint32VerifyType(com.solderia.logic.module.Message.VerifyType.VT_AddGroup).setUint64Gid(gid)
                        .setStrVerifyInfo(text))
                .build();
        send(msg, procHandler);
    }

    /** Sends a green-net command to the bound PC; 29 sent, 30 failed. */
    public void sendGreenNetCommand(long pcUid, com.solderia.logic.module.Message.NetGuardInfo info, Handler procHandler) {
        CommonMsg msg = newMsg(MessageType.MT_NetGuard, pcUid, ContentType.CT_Text, 0).setMsgMoitorMsg(info).build();
        send(msg, procHandler);
    }

    public void pollAllGroupMsg(Handler procHandler) {
        PollMsgRequest request = new PollMsgRequest(LogicManager.getAccountLogic().getCurrentSessionId(),
                LogicManager.getAccountLogic().getCurrentAccoutSystemId(),
                UnReadInfo.newBuilder().setUint32MsgType(MessageType.MT_Group).build());
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    /** Result of a send as the chat handlers read it: pic 31, voice 33, video 35, text 37, card 39; +1 failed (group: pic 42 … card 50). */
    private static int sendResultCode(CommonMsg msg, boolean ok) {
        int base;
        switch (msg.getUint32ContentType()) {
        case CT_Picture:
            base = 31;
            break;
        case CT_Voice:
            base = 33;
            break;
        case CT_Video:
            base = 35;
            break;
        case CT_IDCard:
            base = 39;
            break;
        default:
            base = 37;
            break;
        }
        if (msg.getUint32MsgType() == MessageType.MT_VoiceTest) {
            base = 51;
        }
        if (msg.hasMsgVerifyReq()) {
            base = 53;
        }
        if (msg.getUint32MsgType() == MessageType.MT_NetGuard) {
            base = 29;
        }
        if (ok) {
            return base;
        }
        return msg.getUint32MsgType() == MessageType.MT_Group ? base + 11 : base + 1;
    }

    private void onSendResult(SendMsgRequest request, boolean ok, Handler procHandler) {
        CommonMsg msg = request.getmCommonMsg();
        if (ok && msg.getUint32MsgType() != MessageType.MT_VoiceTest && !msg.hasMsgVerifyReq()
                && msg.getUint32MsgType() != MessageType.MT_NetGuard) {
            long peer = msg.getUint32MsgType() == MessageType.MT_Group ? msg.getUint64ToGid(0) : msg.getUint64ToUid(0);
            RecentContacts contact = DbManager.getRecentContactsDao().load(peer);
            int unread = contact != null && contact.getUnreadNum() != null ? contact.getUnreadNum() : 0;
            DbManager.getRecentContactsDao().insertOrReplace(new RecentContacts(peer, msg.getUint32MsgType().getNumber(),
                    msg.getUint64MsgId(), textOf(msg), msg.getUint64Time(), unread));
        }
        handleresponse(sendResultCode(msg, ok), ok ? (Object) msg : null, procHandler);
    }

    public List<CommonMsg> loadC2CCommonMsgs(long peerId, long selfId) {
        return loadC2CCommonMsgsWhere(peerId, selfId, null);
    }

    public List<CommonMsg> loadC2CCommonMsgsWhere(long peerId, long selfId, String keyword) {
        QueryBuilder<CommonMsg> builder = DbManager.getCommonMsgDao().queryBuilder();
        builder.where(CommonMsgDao.Properties.Uint32MsgType.eq(MessageType.MT_C2C.getNumber()),
                builder.or(builder.and(CommonMsgDao.Properties.Uint64FromUid.eq(peerId), CommonMsgDao.Properties.Uint64ToUid.eq(selfId)),
                        builder.and(CommonMsgDao.Properties.Uint64FromUid.eq(selfId), CommonMsgDao.Properties.Uint64ToUid.eq(peerId))));
        if (keyword != null && keyword.length() > 0) {
            builder.where(CommonMsgDao.Properties.StrTextMsg.like("%" + keyword + "%"));
        }
        return builder.orderAsc(CommonMsgDao.Properties.Uint64Time, CommonMsgDao.Properties.Uint64MsgId).list();
    }

    public List<CommonMsg> loadGroupCommonMsgs(long groupId) {
        return loadGroupCommonMsgsWhere(groupId, null);
    }

    public List<CommonMsg> loadGroupCommonMsgsWhere(long groupId, String keyword) {
        QueryBuilder<CommonMsg> builder = DbManager.getCommonMsgDao().queryBuilder()
                .where(CommonMsgDao.Properties.Uint32MsgType.eq(MessageType.MT_Group.getNumber()),
                        CommonMsgDao.Properties.Uint64ToGid.eq(groupId));
        if (keyword != null && keyword.length() > 0) {
            builder.where(CommonMsgDao.Properties.StrTextMsg.like("%" + keyword + "%"));
        }
        return builder.orderAsc(CommonMsgDao.Properties.Uint64Time, CommonMsgDao.Properties.Uint64MsgId).list();
    }

    public CommonMsg loadCommonMsg(Long msgId) {
        return DbManager.getCommonMsgDao().load(msgId);
    }

    public List<CommonMsg> loadCommonMsgs(int msgType) {
        return DbManager.getCommonMsgDao().queryBuilder()
                .where(CommonMsgDao.Properties.Uint32MsgType.eq(msgType))
                .orderAsc(CommonMsgDao.Properties.Uint64Time).list();
    }

    public List<CommonMsg> loadBroadcastCommonMsgs() {
        return loadCommonMsgs(MessageType.MT_Broadcast.getNumber());
    }

    public List<CommonMsg> loadNetGuardCommonMsgs() {
        return loadCommonMsgs(MessageType.MT_NetGuard.getNumber());
    }

    public List<CommonMsg> loadSystemAndVerifyCommonMsgs() {
        return loadCommonMsgs(MessageType.MT_System.getNumber());
    }

    public List<CommonMsg> loadRemindCommonMsgsGroupbyMins(int msgType) {
        return firstOfEachTime(msgType, "MM-dd HH:mm");
    }

    public List<CommonMsg> loadRemindCommonMsgsGroupbyDate(int msgType) {
        return firstOfEachTime(msgType, "MM-dd");
    }

    public List<CommonMsg> loadRemindCommonMsgsTime(int msgType, String time) {
        String pattern = time.length() > 5 ? "MM-dd HH:mm" : "MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        List<CommonMsg> result = new ArrayList<CommonMsg>();
        for (CommonMsg msg : loadCommonMsgs(msgType)) {
            if (format.format(msg.getUint64Time() * 1000L).equals(time)) {
                result.add(msg);
            }
        }
        return result;
    }

    private List<CommonMsg> firstOfEachTime(int msgType, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Set<String> seen = new LinkedHashSet<String>();
        List<CommonMsg> result = new ArrayList<CommonMsg>();
        List<CommonMsg> msgs = loadCommonMsgs(msgType);
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (seen.add(format.format(msgs.get(i).getUint64Time() * 1000L))) {
                result.add(msgs.get(i));
            }
        }
        return result;
    }

    public void deleteCommonMsg(long msgId) {
        DbManager.getCommonMsgDao().deleteByKey(msgId);
    }

    public void deleteFriendCommonMsg(long friendId) {
        QueryBuilder<CommonMsg> builder = DbManager.getCommonMsgDao().queryBuilder();
        builder.where(CommonMsgDao.Properties.Uint32MsgType.eq(MessageType.MT_C2C.getNumber()),
                builder.or(CommonMsgDao.Properties.Uint64FromUid.eq(friendId),
                        CommonMsgDao.Properties.Uint64ToUid.eq(friendId)));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteGroupCommonMsg(long groupId) {
        DbManager.getCommonMsgDao().queryBuilder()
                .where(CommonMsgDao.Properties.Uint32MsgType.eq(MessageType.MT_Group.getNumber()),
                        CommonMsgDao.Properties.Uint64ToGid.eq(groupId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteAllCommonMsgs() {
        DbManager.getCommonMsgDao().deleteAll();
    }

    /** Sets the unread count of the recent-contact row of this message type. */
    public void setUnreadMsgNum(MessageType msgType, int num) {
        List<RecentContacts> rows = DbManager.getRecentContactsDao().queryBuilder()
                .where(RecentContactsDao.Properties.ContactsType.eq(msgType.getNumber())).list();
        for (RecentContacts row : rows) {
            row.setUnreadNum(num);
            DbManager.getRecentContactsDao().insertOrReplace(row);
        }
    }

    /** Stores received messages, raises the unread counts and sends the new-message broadcast. */
    public void saveReceivedMsgs(List<CommonMsg> msgs) {
        for (CommonMsg msg : msgs) {
            DbManager.getCommonMsgDao().insertOrReplace(msg);
            addUnread(msg);
        }
        Context context = LogicManager.getContext();
        if (context != null && msgs.size() > 0) {
            CommonMsg last = msgs.get(msgs.size() - 1);
            Intent intent = new Intent(NEW_MESSAGE_BROADCAST);
            intent.putExtra(EXTRA_MSGTYPE, last.getUint32MsgType().getNumber());
            intent.putExtra(EXTRA_CONTENT, textOf(last));
            context.sendBroadcast(intent);
            sendNoticeBroadcasts(context, msgs);
        }
    }

    /** The pushes that go with a received message: green-net reports, emergency and school notice popups. */
    private static void sendNoticeBroadcasts(Context context, List<CommonMsg> msgs) {
        for (CommonMsg msg : msgs) {
            if (msg.getUint32MsgType() == MessageType.MT_NetGuard) {
                context.sendBroadcast(new Intent(com.solderia.smile.NetHelperActivity.PUSH_ACTION));
            } else if (msg.getUint32MsgType() == MessageType.MT_EmergencyNotice) {
                context.sendBroadcast(new Intent("com.solderia.mysmile.emergence.popwindow").setPackage(context.getPackageName())
                        .putExtra("emergence", msg.getMsgEmergencyInfo()));
            } else if (msg.getUint32MsgType() == MessageType.MT_SchoolNotice) {
                context.sendBroadcast(new Intent("com.solderia.mysmile.schoolnotice.popwindow").setPackage(context.getPackageName())
                        .putExtra("schoolnotice", msg.getMsgRichInfo()));
            }
        }
    }

    private void addUnread(CommonMsg msg) {
        int type = msg.getUint32MsgType().getNumber();
        long time = msg.getUint64Time();
        Long msgId = msg.getUint64MsgId();
        String text = textOf(msg);
        if (type == MessageType.MT_NetGuard.getNumber()) {
            CommonApplications app = DbManager.getCommonApplicationDao().load(CommonApplications.CONTACTS_ID_NET);
            int unread = app != null && app.getUnreadNum() != null ? app.getUnreadNum() : 0;
            DbManager.getCommonApplicationDao().insertOrReplace(new CommonApplications(
                    CommonApplications.CONTACTS_ID_NET, type, msgId, text, time, unread + 1));
            return;
        }
        Long contactId = contactIdOf(msg);
        if (type == MessageType.MT_SchoolNotice.getNumber() || type == MessageType.MT_HomeworkRemind.getNumber()
                || type == MessageType.MT_GradesRemind.getNumber() || type == MessageType.MT_SignOnOff.getNumber()) {
            SchoolServiceContract service = DbManager.getSchoolServiceContractDao().load(contactId);
            int unread = service != null && service.getUnreadNum() != null ? service.getUnreadNum() : 0;
            DbManager.getSchoolServiceContractDao().insertOrReplace(new SchoolServiceContract(
                    contactId, type, msgId, text, time, unread + 1));
            contactId = RecentContacts.CONTACTS_ID_SCHOOLNOTICE;
            type = MessageType.MT_SchoolNotice.getNumber();
        }
        RecentContacts contact = DbManager.getRecentContactsDao().load(contactId);
        int unread = contact != null && contact.getUnreadNum() != null ? contact.getUnreadNum() : 0;
        DbManager.getRecentContactsDao().insertOrReplace(new RecentContacts(
                contactId, type, msgId, text, time, unread + 1));
    }

    private static Long contactIdOf(CommonMsg msg) {
        switch (msg.getUint32MsgType()) {
        case MT_C2C:
            return msg.getUint64FromUid();
        case MT_Group:
            return msg.getUint64ToGid(0);
        case MT_System:
            return RecentContacts.CONTACTS_ID_SYS;
        case MT_VoiceTest:
            return RecentContacts.CONTACTS_ID_VOICE;
        case MT_ClassInfo:
            return RecentContacts.CONTACTS_ID_CLASS;
        case MT_Broadcast:
            return RecentContacts.CONTACTS_ID_BOARDCAST;
        case MT_EnglishInfo:
            return RecentContacts.CONTACTS_ID_ENGLISH;
        case MT_SchoolNotice:
            return SchoolServiceContract.CONTACTS_ID_SCHOOLNOTICE;
        case MT_MySchoolInfo:
            return RecentContacts.CONTACTS_ID_MYSCHOOLINFO;
        case MT_HomeworkRemind:
            return SchoolServiceContract.CONTACTS_ID_HOMEWORKREMIND;
        case MT_GradesRemind:
            return SchoolServiceContract.CONTACTS_ID_GRADEREMIND;
        case MT_EmergencyNotice:
            return RecentContacts.CONTACTS_ID_EMERGENCYNOTICE;
        case MT_EducationInfo:
            return RecentContacts.CONTACTS_ID_EDUCATIONINFO;
        case MT_SignOnOff:
            return SchoolServiceContract.CONTACTS_ID_SIGNONOFFINFO;
        case MT_WoweTeam:
            return RecentContacts.CONTACTS_ID_WOWETEAM;
        default:
            return RecentContacts.CONTACTS_ID_NET;
        }
    }

    private static String textOf(CommonMsg msg) {
        if (msg.hasStrTextMsg()) {
            return msg.getStrTextMsg();
        }
        if (msg.hasMsgWoweteamInfo()) {
            return msg.getMsgWoweteamInfo().getStrText();
        }
        if (msg.hasMsgRichInfo()) {
            return msg.getMsgRichInfo().getStrText();
        }
        if (msg.hasMsgEnglishInfo()) {
            return msg.getMsgEnglishInfo().getStrTitle();
        }
        if (msg.hasMsgHomeworkInfo()) {
            return msg.getMsgHomeworkInfo().getStrText();
        }
        if (msg.hasMsgGradesInfo()) {
            return msg.getMsgGradesInfo().getStrText();
        }
        if (msg.hasMsgEmergencyInfo()) {
            return msg.getMsgEmergencyInfo().getStrText();
        }
        if (msg.hasMsgMoitorMsg()) {
            return msg.getMsgMoitorMsg().getStrReportInfo();
        }
        if (msg.hasMsgVerifyReq()) {
            return msg.getMsgVerifyReq().getStrVerifyInfo();
        }
        return "";
    }
}
