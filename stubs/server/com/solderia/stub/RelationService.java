package com.solderia.stub;

import com.solderia.logic.module.Data;
import com.solderia.logic.module.Status;

import java.util.HashMap;
import java.util.Map;

/*
 * Stub server part: relations and the own profile, on the users of AccountService.
 * DataSvr AddFriend (by the target's friend right: 0 anyone, 1 needs a verify request, 2 nobody;
 * a user who sent the caller a friend request can always be added back), DelFriend (both ways), SearchUserVerbose
 * (phone, real name, email or id), GetUserInfo, SetSelfInfo, SetUserIcon (the URL the upload
 * service returned), SetFriendRight, SetFriendDesc (remarks per user). StatusSvr SetStatus and
 * GetStatus (a user with an open session is online unless set otherwise; invisible reads offline).
 */
public final class RelationService {

    public static final int RIGHT_ANYONE = 0;
    public static final int RIGHT_VERIFY = 1;
    public static final int RIGHT_NOBODY = 2;

    public static final class Relations {
        public final Map<Long, Map<Long, String>> remarks = new HashMap<Long, Map<Long, String>>();
        public final Map<Long, Status.EStatus> status = new HashMap<Long, Status.EStatus>();
        public final java.util.Set<String> asked = new java.util.HashSet<String>();

        synchronized String remark(long owner, long friend) {
            Map<Long, String> m = remarks.get(owner);
            return m == null || !m.containsKey(friend) ? "" : m.get(friend);
        }
    }

    private RelationService() {
    }

    public static Relations relations(StubState s) {
        return s.area("relations", Relations::new);
    }

    private static AccountService.Account caller(Dispatcher d, String session, long systemId) {
        return AccountService.accounts(d.state()).logined(session, systemId);
    }

    /** Called by the send service for each delivered message; remembers friend verify requests. */
    public static void noteRequest(StubState s, long from, long to, com.solderia.logic.module.Message.CommonMsg msg) {
        if (msg.hasMsgVerifyReq()
                && msg.getMsgVerifyReq().getUint32VerifyType() == com.solderia.logic.module.Message.VerifyType.VT_AddFriend) {
            Relations r = relations(s);
            synchronized (r) {
                r.asked.add(from + ">" + to);
            }
        }
    }

    /** Whether target sent caller a friend verify request. */
    private static boolean asked(Dispatcher d, long target, long caller) {
        Relations r = relations(d.state());
        synchronized (r) {
            return r.asked.contains(target + ">" + caller);
        }
    }

    public static void register(final Dispatcher d) {
        d.data(Data.DataSvrProto.Cmd.AddFriend, (uid, req) -> {
            Data.AddFriendReq in = req.getAddFriendReqInfo();
            AccountService.Accounts all = AccountService.accounts(d.state());
            AccountService.Account me = caller(d, in.getSessionId(), in.getSystemId());
            Data.AddFriendRsp.Builder rsp = Data.AddFriendRsp.newBuilder().setErrCode(0);
            if (me == null) {
                return Data.DataSvrProto.newBuilder().setAddFriendRspInfo(rsp.setErrCode(2).setErrString("请重新登录"));
            }
            for (Long target : in.getTargetSystemIdList()) {
                AccountService.Account t = all.users.get(target);
                if (t == null || t.systemId == me.systemId) {
                    rsp.setErrCode(1).setErrString("用户不存在");
                } else if (me.friends.contains(target) || t.verifyType == RIGHT_ANYONE || asked(d, target, me.systemId)) {
                    all.befriend(me.systemId, target);
                } else if (t.verifyType == RIGHT_VERIFY) {
                    rsp.setErrCode(3).setErrString("对方需要验证，请发送好友请求");
                } else {
                    rsp.setErrCode(4).setErrString("对方不允许任何人加为好友");
                }
            }
            return Data.DataSvrProto.newBuilder().setAddFriendRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.DelFriend, (uid, req) -> {
            Data.DelFriendReq in = req.getDelFriendReqInfo();
            AccountService.Accounts all = AccountService.accounts(d.state());
            AccountService.Account me = caller(d, in.getSessionId(), in.getSystemId());
            Data.DelFriendRsp.Builder rsp = Data.DelFriendRsp.newBuilder().setErrCode(0);
            if (me == null) {
                return Data.DataSvrProto.newBuilder().setDelFriendRspInfo(rsp.setErrCode(2).setErrString("请重新登录"));
            }
            synchronized (all) {
                for (Long target : in.getTargetSystemIdList()) {
                    if (!me.friends.remove(target)) {
                        rsp.setErrCode(1).setErrString("对方不是你的好友");
                    } else if (all.users.containsKey(target)) {
                        all.users.get(target).friends.remove(me.systemId);
                    }
                }
            }
            return Data.DataSvrProto.newBuilder().setDelFriendRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.SearchUserVerbose, (uid, req) -> {
            Data.SearchUserVerboseReq in = req.getSearchUserVerboseReqInfo();
            AccountService.Accounts all = AccountService.accounts(d.state());
            Data.GetVerboseUserInfoRsp.Builder rsp = Data.GetVerboseUserInfoRsp.newBuilder().setErrCode(0);
            if (caller(d, in.getSessionId(), in.getSystemId()) == null) {
                return Data.DataSvrProto.newBuilder().setSearchUserVerboseRspInfo(rsp.setErrCode(2).setErrString("请重新登录"));
            }
            synchronized (all) {
                for (AccountService.Account a : all.users.values()) {
                    boolean hit = (in.hasTargetSystemId() && a.systemId == in.getTargetSystemId())
                            || (!in.getPhoneNo().isEmpty() && a.phone.equals(in.getPhoneNo()))
                            || (!in.getEmail().isEmpty() && a.email.equalsIgnoreCase(in.getEmail()))
                            || (!in.getRealName().isEmpty() && a.realName.contains(in.getRealName()));
                    if (hit && a.systemId != in.getSystemId()) {
                        rsp.addVerboseFriendInfo(all.verbose(a));
                    }
                }
            }
            return Data.DataSvrProto.newBuilder().setSearchUserVerboseRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.GetUserInfo, (uid, req) -> {
            Data.GetUserInfoReq in = req.getGetUserInfoReqInfo();
            AccountService.Accounts all = AccountService.accounts(d.state());
            Data.GetUserInfoRsp.Builder rsp = Data.GetUserInfoRsp.newBuilder().setErrCode(0);
            if (caller(d, in.getSessionId(), in.getSystemId()) == null) {
                return Data.DataSvrProto.newBuilder().setGetUserInfoRspInfo(rsp.setErrCode(2).setErrString("请重新登录"));
            }
            for (Long target : in.getTargetSystemIdList()) {
                AccountService.Account t = all.users.get(target);
                if (t != null) {
                    Data.VerboseFriendCombine v = all.verbose(t);
                    rsp.addFriendInfo(Data.FriendCombine.newBuilder().setFriendSystemId(t.systemId).setRoleType(t.roleType)
                            .setRealName(t.realName).setDescName(relations(d.state()).remark(in.getSystemId(), t.systemId))
                            .setGender(t.gender).setPhoneNo(t.phone).setVerifyType(t.verifyType).setIconName(t.iconName)
                            .setSignature(t.signature).setStudentId(t.studentId).setArea(v.getArea())
                            .setSchoolName(v.getSchoolName()));
                }
            }
            return Data.DataSvrProto.newBuilder().setGetUserInfoRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.SetSelfInfo, (uid, req) -> {
            Data.SetSelfInfoReq in = req.getSetSelfInfoReqInfo();
            AccountService.Account me = caller(d, in.getSessionId(), in.getSystemId());
            Data.SetSelfInfoRsp.Builder rsp = Data.SetSelfInfoRsp.newBuilder().setErrCode(0);
            if (me == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else if (in.getRealname().trim().isEmpty()) {
                rsp.setErrCode(1).setErrString("姓名不能为空");
            } else {
                me.gender = in.getGender();
                me.birthday = in.getBirthday();
                me.occupation = in.getOccupation();
                me.location = in.getLocation();
                me.email = in.getEmail();
                me.interest = in.getInterest();
                me.realName = in.getRealname();
                me.signature = in.getSignature();
            }
            return Data.DataSvrProto.newBuilder().setSetSelfInfoRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.SetUserIcon, (uid, req) -> {
            Data.SetUserIconReq in = req.getSetUserIconReqInfo();
            AccountService.Account me = caller(d, in.getSessionId(), in.getSystemId());
            Data.SetUserIconRsp.Builder rsp = Data.SetUserIconRsp.newBuilder().setErrCode(0);
            if (me == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else if (!in.getIconName().startsWith("http")) {
                rsp.setErrCode(1).setErrString("头像地址无效");
            } else {
                me.iconName = in.getIconName();
            }
            return Data.DataSvrProto.newBuilder().setSetUserIconRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.SetFriendRight, (uid, req) -> {
            Data.SetFriendRightReq in = req.getSetFriendRightReqInfo();
            AccountService.Account me = caller(d, in.getSessionId(), in.getSystemId());
            Data.SetFriendRightRsp.Builder rsp = Data.SetFriendRightRsp.newBuilder().setErrCode(0);
            if (me == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else {
                me.verifyType = in.getVerifyType();
                me.autoAddFriend = in.getAutoAddFriend();
                me.searchType = in.getSearchType();
                me.recommendType = in.getRecommendType();
            }
            return Data.DataSvrProto.newBuilder().setSetFriendRightRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.SetFriendDesc, (uid, req) -> {
            Data.SetFriendDescReq in = req.getSetFriendDescReqInfo();
            AccountService.Account me = caller(d, in.getSessionId(), in.getSystemId());
            Data.SetFriendDescRsp.Builder rsp = Data.SetFriendDescRsp.newBuilder().setErrCode(0);
            if (me == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else if (!me.friends.contains(in.getTargetSystemId())) {
                rsp.setErrCode(1).setErrString("对方不是你的好友");
            } else {
                Relations r = relations(d.state());
                synchronized (r) {
                    if (!r.remarks.containsKey(me.systemId)) {
                        r.remarks.put(me.systemId, new HashMap<Long, String>());
                    }
                    r.remarks.get(me.systemId).put(in.getTargetSystemId(), in.getDescription());
                }
            }
            return Data.DataSvrProto.newBuilder().setSetFriendDescRspInfo(rsp);
        });
        d.status(Status.StatusProto.Cmd.SetStatus, (uid, req) -> {
            Status.SetStatusReq in = req.getSetStatusReq();
            Relations r = relations(d.state());
            synchronized (r) {
                r.status.put(in.getUint64Uid(), in.getEnumStatus());
            }
            return Status.StatusProto.newBuilder().setSetStatusRsp(Status.SetStatusRsp.newBuilder().setUint32Result(0));
        });
        d.status(Status.StatusProto.Cmd.GetStatus, (uid, req) -> {
            AccountService.Accounts all = AccountService.accounts(d.state());
            Relations r = relations(d.state());
            Status.GetStatusRsp.Builder rsp = Status.GetStatusRsp.newBuilder();
            synchronized (all) {
                for (Long target : req.getGetStatusReq().getRptUidList()) {
                    Status.EStatus s;
                    synchronized (r) {
                        s = r.status.get(target);
                    }
                    if (s == null) {
                        s = all.sessions.containsValue(target) ? Status.EStatus.ONLINE : Status.EStatus.OFFLINE;
                    }
                    rsp.addRptStatus(Status.UserStatus.newBuilder().setUint64Uid(target)
                            .setEnumStatus(s == Status.EStatus.INVISIBLE ? Status.EStatus.OFFLINE : s));
                }
            }
            return Status.StatusProto.newBuilder().setGetStatusRsp(rsp);
        });
    }
}
