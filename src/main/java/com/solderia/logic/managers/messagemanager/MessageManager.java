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
import com.solderia.logic.module.CommonApplications;
import com.solderia.logic.module.CommonMsgDao;
import com.solderia.logic.module.Message.CommonMsg;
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
        PollUnreadInfoRequest request = new PollUnreadInfoRequest(LogicManager.b().getCurrentSessionId(),
                LogicManager.b().getCurrentAccoutSystemId());
        sendRequest(request, procHandler, getClass().getName(), _FUNC_());
    }

    public void pollNetGuardInfo(Handler procHandler) {
        PollMsgRequest request = new PollMsgRequest(LogicManager.b().getCurrentSessionId(),
                LogicManager.b().getCurrentAccoutSystemId(),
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
                PollMsgRequest request = new PollMsgRequest(LogicManager.b().getCurrentSessionId(),
                        LogicManager.b().getCurrentAccoutSystemId(), unread);
                sendRequest(request, procHandler, getClass().getName(), _FUNC_());
            }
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
        }
        return super.onFailedResponse(response, procHandler);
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

    public void deleteRecentContactsMsgs() {
        DbManager.getRecentContactsDao().deleteAll();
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
        return "";
    }
}
