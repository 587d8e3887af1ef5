package com.solderia.stub;

import com.solderia.logic.module.Data;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/*
 * Stub server part: groups. DataSvr GetGroupInfo, SearchGroup, CreateTempGroup, CreateFixedGroup,
 * AddGroupMember (join by oneself when the group's type and verify rule allow it, or invite/accept
 * by a member), DelGroupMember (quit), SetGroupName. Seeded from data/groups.properties. A member's
 * Account.groups holds the group id too (login and GetRelations hand it out); other services read
 * the members through GroupService.members(state, groupId).
 */
public final class GroupService {

    public static final int TYPE_FIXED = 1;
    public static final int TYPE_TEMP = 2;
    public static final int VERIFY_ANYONE = 1;
    public static final int VERIFY_HOST = 2;
    public static final int VERIFY_NOONE = 3;

    public static final class Group {
        public final long groupId;
        public int type;
        public String name = "";
        public long host;
        public int verifyType;
        public final Set<Long> members = new LinkedHashSet<Long>();

        Group(long groupId) {
            this.groupId = groupId;
        }

        Data.GroupCombine combine() {
            return Data.GroupCombine.newBuilder().setGroupId(groupId).setGroupType(type).setGroupName(name)
                    .setHostSystemId(host).setGroupDesc("").setVerifyType(verifyType).addAllMemberSystemId(members).build();
        }
    }

    public static final class Groups {
        public final Map<Long, Group> byId = new TreeMap<Long, Group>();
        private long nextId = 30001;

        synchronized Group create(AccountService.Accounts all, long host, int type, String name, int verifyType, List<Long> members) {
            Group g = new Group(nextId++);
            g.type = type;
            g.name = name;
            g.host = host;
            g.verifyType = verifyType;
            byId.put(g.groupId, g);
            join(all, g, host);
            for (Long m : members) {
                join(all, g, m);
            }
            return g;
        }

        synchronized void join(AccountService.Accounts all, Group g, long uid) {
            AccountService.Account a = all.users.get(uid);
            if (a != null) {
                g.members.add(uid);
                a.groups.add(g.groupId);
            }
        }

        synchronized void leave(AccountService.Accounts all, Group g, long uid) {
            g.members.remove(uid);
            AccountService.Account a = all.users.get(uid);
            if (a != null) {
                a.groups.remove(g.groupId);
            }
        }
    }

    private GroupService() {
    }

    public static Groups groups(StubState s) {
        return s.area("groups", () -> load(AccountService.accounts(s)));
    }

    /** The members of a group (empty when there is no such group). */
    public static List<Long> members(StubState s, long groupId) {
        Groups groups = groups(s);
        synchronized (groups) {
            Group g = groups.byId.get(groupId);
            return g == null ? new ArrayList<Long>() : new ArrayList<Long>(g.members);
        }
    }

    private static Groups load(AccountService.Accounts all) {
        Groups groups = new Groups();
        Properties p = StubState.seed("groups.properties");
        for (String key : p.stringPropertyNames()) {
            String[] f = p.getProperty(key).split("\\|", -1);
            Group g = new Group(Long.parseLong(key.substring(key.indexOf('.') + 1)));
            g.type = Integer.parseInt(f[0]);
            g.name = f[1];
            g.host = Long.parseLong(f[2]);
            g.verifyType = Integer.parseInt(f[3]);
            groups.byId.put(g.groupId, g);
            for (String m : f[4].split(",")) {
                if (!m.isEmpty()) {
                    groups.join(all, g, Long.parseLong(m));
                }
            }
        }
        return groups;
    }

    private static String joinRefusal(Group g) {
        if (g.type == 3 || g.type == 4 || g.verifyType == VERIFY_NOONE) {
            return "该群不允许申请加入";
        }
        return g.verifyType == VERIFY_HOST ? "加入该群需要群主验证" : null;
    }

    public static void register(final Dispatcher d) {
        groups(d.state());
        d.data(Data.DataSvrProto.Cmd.GetGroupInfo, (uid, req) -> {
            Data.GetGroupInfoReq in = req.getGetGroupInfoReqInfo();
            Data.GetGroupInfoRsp.Builder rsp = Data.GetGroupInfoRsp.newBuilder().setErrCode(0);
            Groups groups = groups(d.state());
            if (AccountService.accounts(d.state()).logined(in.getSessionId(), in.getSystemId()) == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else {
                for (Long id : in.getGroupIdList()) {
                    Group g = groups.byId.get(id);
                    if (g != null) {
                        rsp.addGroupInfo(g.combine());
                    }
                }
            }
            return Data.DataSvrProto.newBuilder().setGetGroupInfoRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.SearchGroup, (uid, req) -> {
            Data.SearchGroupReq in = req.getSearchGroupReqInfo();
            Data.GetGroupInfoRsp.Builder rsp = Data.GetGroupInfoRsp.newBuilder().setErrCode(0);
            if (AccountService.accounts(d.state()).logined(in.getSessionId(), in.getSystemId()) == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else {
                for (Group g : groups(d.state()).byId.values()) {
                    if ((!in.hasGroupId() || g.groupId == in.getGroupId())
                            && (!in.hasGroupName() || g.name.contains(in.getGroupName()))
                            && (!in.hasGroupType() || g.type == in.getGroupType())
                            && (!in.hasHostSystemId() || g.host == in.getHostSystemId())) {
                        rsp.addGroupInfo(g.combine());
                    }
                }
            }
            return Data.DataSvrProto.newBuilder().setSearchGroupRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.CreateTempGroup, (uid, req) -> {
            Data.CreateTempGroupReq in = req.getCreateTempGroupReqInfo();
            AccountService.Accounts all = AccountService.accounts(d.state());
            Data.CreateTempGroupRsp.Builder rsp = Data.CreateTempGroupRsp.newBuilder().setErrCode(0);
            if (all.logined(in.getSessionId(), in.getSystemId()) == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else if (in.getGroupName().isEmpty() || in.getMemberSystemIdCount() == 0) {
                rsp.setErrCode(1).setErrString("请输入群名称并选择成员");
            } else {
                Group g = groups(d.state()).create(all, in.getSystemId(), TYPE_TEMP, in.getGroupName(), VERIFY_NOONE,
                        in.getMemberSystemIdList());
                rsp.setGroupId(g.groupId);
            }
            return Data.DataSvrProto.newBuilder().setCreateTempGroupRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.CreateFixedGroup, (uid, req) -> {
            Data.CreateFixedGroupReq in = req.getCreateFixedGroupReqInfo();
            AccountService.Accounts all = AccountService.accounts(d.state());
            Data.CreateFixedGroupRsp.Builder rsp = Data.CreateFixedGroupRsp.newBuilder().setErrCode(0);
            if (all.logined(in.getSessionId(), in.getSystemId()) == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else if (in.getGroupName().isEmpty()) {
                rsp.setErrCode(1).setErrString("请输入群名称");
            } else {
                int verify = in.getVerifyType() >= VERIFY_ANYONE && in.getVerifyType() <= VERIFY_NOONE ? in.getVerifyType() : VERIFY_ANYONE;
                Group g = groups(d.state()).create(all, in.getSystemId(), TYPE_FIXED, in.getGroupName(), verify,
                        in.getMemberSystemIdList());
                rsp.setGroupId(g.groupId);
            }
            return Data.DataSvrProto.newBuilder().setCreateFixedGroupRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.AddGroupMember, (uid, req) -> {
            Data.AddGroupMemberReq in = req.getAddGroupMemberReqInfo();
            AccountService.Accounts all = AccountService.accounts(d.state());
            Groups groups = groups(d.state());
            Group g = groups.byId.get(in.getGroupId());
            Data.AddGroupMemberRsp.Builder rsp = Data.AddGroupMemberRsp.newBuilder().setErrCode(0);
            String refusal = null;
            if (all.logined(in.getSessionId(), in.getSystemId()) == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else if (g == null) {
                rsp.setErrCode(1).setErrString("该群不存在");
            } else if (!g.members.contains(in.getSystemId())
                    && (in.getMemberSystemIdCount() != 1 || in.getMemberSystemId(0) != in.getSystemId()
                    || (refusal = joinRefusal(g)) != null)) {
                rsp.setErrCode(3).setErrString(refusal == null ? "只能邀请好友加入你所在的群" : refusal);
            } else {
                for (Long m : in.getMemberSystemIdList()) {
                    groups.join(all, g, m);
                }
            }
            return Data.DataSvrProto.newBuilder().setAddGroupMemberRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.DelGroupMember, (uid, req) -> {
            Data.DelGroupMemberReq in = req.getDelGroupMemberReqInfo();
            AccountService.Accounts all = AccountService.accounts(d.state());
            Groups groups = groups(d.state());
            Group g = groups.byId.get(in.getGroupId());
            Data.DelGroupMemberRsp.Builder rsp = Data.DelGroupMemberRsp.newBuilder().setErrCode(0);
            if (all.logined(in.getSessionId(), in.getSystemId()) == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else if (g == null || !g.members.contains(in.getSystemId())) {
                rsp.setErrCode(1).setErrString("你不在该群中");
            } else {
                for (Long m : in.getMemberSystemIdList()) {
                    if (m == in.getSystemId() || g.host == in.getSystemId()) {
                        groups.leave(all, g, m);
                    }
                }
                if (!g.members.contains(g.host) && !g.members.isEmpty()) {
                    g.host = g.members.iterator().next();
                }
            }
            return Data.DataSvrProto.newBuilder().setDelGroupMemberRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.SetGroupName, (uid, req) -> {
            Data.SetGroupNameReq in = req.getSetGroupNameReqInfo();
            AccountService.Accounts all = AccountService.accounts(d.state());
            Group g = groups(d.state()).byId.get(in.getGroupId());
            Data.SetGroupNameRsp.Builder rsp = Data.SetGroupNameRsp.newBuilder().setErrCode(0);
            if (all.logined(in.getSessionId(), in.getSystemId()) == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else if (g == null || !g.members.contains(in.getSystemId())) {
                rsp.setErrCode(1).setErrString("你不在该群中");
            } else if (in.getGroupName().trim().isEmpty()) {
                rsp.setErrCode(3).setErrString("请输入群名称");
            } else {
                g.name = in.getGroupName().trim();
            }
            return Data.DataSvrProto.newBuilder().setSetGroupNameRspInfo(rsp);
        });
    }
}
