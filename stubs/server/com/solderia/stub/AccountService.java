package com.solderia.stub;

import com.solderia.logic.module.Data;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/*
 * Stub server part: accounts. DataSvr VerifyPhone (SMS codes, printed instead of sent; a recovery
 * request resets the password to RESET_PASSWORD, which the app's code screen shows), RegParent,
 * RegStudent, GetStudentInfo, RegGetSchool, RegGetClass, Login (opens a session), GetRelations,
 * GetVerboseUserInfo, FindPasswdVerify, SetPasswd. Seeded from data/accounts.properties.
 * Other services reach the users through AccountService.accounts(state).
 */
public final class AccountService {

    public static final int ROLE_PARENT = 1;
    public static final int ROLE_STUDENT = 2;
    public static final int ROLE_TEACHER = 3;
    public static final String RESET_PASSWORD = "123456";
    public static final int ERR_NOT_REGISTERED = 600000;
    public static final int VERIFY_REGIST = 0;
    public static final int VERIFY_FINDPASSWORD = 1;

    public static final class Area {
        public final String provinceName, provinceCode, cityName, cityCode, countyName, countyCode;

        Area(String countyCode, String[] f) {
            this.provinceName = f[0];
            this.provinceCode = f[1];
            this.cityName = f[2];
            this.cityCode = f[3];
            this.countyName = f[4];
            this.countyCode = countyCode;
        }
    }

    public static final class School {
        public final String id, name, countyCode;

        School(String id, String countyCode, String name) {
            this.id = id;
            this.countyCode = countyCode;
            this.name = name;
        }
    }

    public static final class SchoolClass {
        public final String id, name, schoolId;

        SchoolClass(String id, String schoolId, String name) {
            this.id = id;
            this.schoolId = schoolId;
            this.name = name;
        }
    }

    public static final class Account {
        public final long systemId;
        public int roleType;
        public String phone = "";
        public String password = "";
        public String realName = "";
        public String studentId = "";
        public String classId = "";
        public String email = "";
        public int gender;
        public String birthday = "";
        public String occupation = "";
        public String location = "";
        public String interest = "";
        public String iconName = "";
        public String signature = "";
        public int verifyType;
        public int autoAddFriend;
        public int searchType;
        public int recommendType;
        public final Set<Long> friends = new LinkedHashSet<Long>();
        public final Set<Long> groups = new LinkedHashSet<Long>();

        Account(long systemId) {
            this.systemId = systemId;
        }
    }

    public static final class Accounts {
        public final Map<String, Area> areas = new LinkedHashMap<String, Area>();
        public final Map<String, School> schools = new LinkedHashMap<String, School>();
        public final Map<String, SchoolClass> classes = new LinkedHashMap<String, SchoolClass>();
        public final Map<Long, Account> users = new TreeMap<Long, Account>();
        public final Map<String, Long> sessions = new HashMap<String, Long>();
        public final Map<String, String> smsCodes = new HashMap<String, String>();
        private final Random random = new Random();
        private long nextId = 10001;

        public synchronized Account byPhone(String phone) {
            for (Account a : users.values()) {
                if (!phone.isEmpty() && a.phone.equals(phone)) {
                    return a;
                }
            }
            return null;
        }

        public synchronized Account byStudentId(String studentId) {
            for (Account a : users.values()) {
                if (a.roleType == ROLE_STUDENT && !studentId.isEmpty() && a.studentId.equals(studentId)) {
                    return a;
                }
            }
            return null;
        }

        /** The account of a logged-in request, or null when its session is not open. */
        public synchronized Account logined(String sessionId, long systemId) {
            Long uid = sessions.get(sessionId);
            return uid != null && uid == systemId ? users.get(uid) : null;
        }

        public synchronized Account create(int roleType) {
            while (users.containsKey(nextId)) {
                nextId++;
            }
            Account a = new Account(nextId);
            a.roleType = roleType;
            users.put(a.systemId, a);
            return a;
        }

        public synchronized void befriend(long a, long b) {
            if (a != b && users.containsKey(a) && users.containsKey(b)) {
                users.get(a).friends.add(b);
                users.get(b).friends.add(a);
            }
        }

        public synchronized String openSession(Account a) {
            String session = Long.toHexString(random.nextLong()) + Long.toHexString(a.systemId);
            sessions.put(session, a.systemId);
            return session;
        }

        public synchronized String newSmsCode(String phone) {
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("stub: SMS to " + phone + ": " + code);
            return code;
        }

        public Data.VerboseFriendCombine verbose(Account a) {
            SchoolClass c = classes.get(a.classId);
            School s = c == null ? null : schools.get(c.schoolId);
            Area area = s == null ? null : areas.get(s.countyCode);
            return Data.VerboseFriendCombine.newBuilder().setFriendSystemId(a.systemId).setRoleType(a.roleType)
                    .setRealName(a.realName).setGender(a.gender).setBirthday(a.birthday).setOccupation(a.occupation)
                    .setLocation(a.location).setEmail(a.email).setInterest(a.interest).setPhoneNo(a.phone)
                    .setVerifyType(a.verifyType).setIconName(a.iconName).setSignature(a.signature).setStudentId(a.studentId)
                    .setArea(area == null ? "" : area.provinceName + area.cityName + area.countyName)
                    .setSchoolName(s == null ? "" : s.name).setClassName(c == null ? "" : c.name)
                    .setAutoAddFriend(a.autoAddFriend).setSearchType(a.searchType).setRecommendType(a.recommendType).build();
        }
    }

    private AccountService() {
    }

    public static Accounts accounts(StubState s) {
        return s.area("accounts", AccountService::load);
    }

    public static String passwordAsSent(String password) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Accounts load() {
        Accounts all = new Accounts();
        Properties p = StubState.seed("accounts.properties");
        for (String key : new java.util.TreeSet<String>(p.stringPropertyNames())) {
            String[] f = p.getProperty(key).split("\\|", -1);
            String id = key.substring(key.indexOf('.') + 1);
            if (key.startsWith("area.")) {
                all.areas.put(id, new Area(id, f));
            } else if (key.startsWith("school.")) {
                all.schools.put(id, new School(id, f[0], f[1]));
            } else if (key.startsWith("class.")) {
                all.classes.put(id, new SchoolClass(id, f[0], f[1]));
            } else if (key.startsWith("account.")) {
                Account a = new Account(Long.parseLong(id));
                a.roleType = Integer.parseInt(f[0]);
                a.phone = f[1];
                a.password = f[2];
                a.realName = f[3];
                a.studentId = f[4];
                a.classId = f[5];
                for (String friend : f[6].split(",")) {
                    if (!friend.isEmpty()) {
                        a.friends.add(Long.parseLong(friend));
                    }
                }
                all.users.put(a.systemId, a);
            }
        }
        for (Account a : all.users.values()) {
            for (Long friend : a.friends.toArray(new Long[0])) {
                all.befriend(a.systemId, friend);
            }
        }
        return all;
    }

    public static void register(final Dispatcher d) {
        d.data(Data.DataSvrProto.Cmd.VerifyPhone, (uid, req) -> {
            Data.VerifyPhoneReq in = req.getVerifyPhoneReqInfo();
            Accounts all = accounts(d.state());
            Account a = all.byPhone(in.getPhoneNo());
            Data.VerifyPhoneRsp.Builder rsp = Data.VerifyPhoneRsp.newBuilder().setErrCode(0);
            if (in.getPhoneNo().isEmpty()) {
                rsp.setErrCode(1).setErrString("请输入你的手机号");
            } else if (in.getVerifyType() == VERIFY_FINDPASSWORD) {
                if (a == null) {
                    rsp.setErrCode(2).setErrString("该手机号未注册");
                } else {
                    all.newSmsCode(in.getPhoneNo());
                    a.password = passwordAsSent(RESET_PASSWORD);
                }
            } else if (a != null) {
                rsp.setErrCode(3).setErrString("该手机号已注册");
            } else {
                all.newSmsCode(in.getPhoneNo());
            }
            return Data.DataSvrProto.newBuilder().setVerifyPhoneRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.RegParent, (uid, req) -> {
            Data.RegParentReq in = req.getRegParentReqInfo();
            Accounts all = accounts(d.state());
            Data.RegParentRsp.Builder rsp = Data.RegParentRsp.newBuilder().setErrCode(0);
            String error = checkNewAccount(all, in.getPhoneNo(), in.getPassword());
            if (error == null && !in.getVerifyCode().equals(all.smsCodes.get(in.getPhoneNo()))) {
                error = "验证码错误";
            }
            for (String child : in.getChildStudentIdList()) {
                if (error == null && all.byStudentId(child) == null) {
                    error = "学号不存在: " + child;
                }
            }
            if (error != null) {
                return Data.DataSvrProto.newBuilder().setRegParentRspInfo(rsp.setErrCode(1).setErrString(error));
            }
            Account a = all.create(ROLE_PARENT);
            a.phone = in.getPhoneNo();
            a.password = in.getPassword();
            a.realName = in.getRealName();
            a.email = in.getEmail();
            a.gender = in.getGender();
            for (String child : in.getChildStudentIdList()) {
                Account c = all.byStudentId(child);
                a.classId = c.classId;
                all.befriend(a.systemId, c.systemId);
            }
            all.smsCodes.remove(in.getPhoneNo());
            rsp.setSystemId(a.systemId).setSessionId(all.openSession(a));
            return Data.DataSvrProto.newBuilder().setRegParentRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.RegStudent, (uid, req) -> {
            Data.RegStudentReq in = req.getRegStudentReqInfo();
            Accounts all = accounts(d.state());
            Data.RegStudentRsp.Builder rsp = Data.RegStudentRsp.newBuilder().setErrCode(0);
            String error = checkNewAccount(all, in.getPhoneNo(), in.getPassword());
            SchoolClass c = all.classes.get(in.getClassId());
            if (error == null && (c == null || !c.schoolId.equals(in.getSchoolId()))) {
                error = "请选择学校和班级";
            }
            if (error == null && all.byStudentId(in.getStudentId()) != null) {
                error = "该学号已注册";
            }
            if (error != null) {
                return Data.DataSvrProto.newBuilder().setRegStudentRspInfo(rsp.setErrCode(1).setErrString(error));
            }
            Account a = all.create(ROLE_STUDENT);
            a.phone = in.getPhoneNo();
            a.password = in.getPassword();
            a.realName = in.getRealName();
            a.email = in.getEmail();
            a.gender = in.getGender();
            a.classId = c.id;
            a.studentId = in.getStudentId().isEmpty() ? "S" + a.systemId : in.getStudentId();
            rsp.setSystemId(a.systemId).setSessionId(all.openSession(a));
            return Data.DataSvrProto.newBuilder().setRegStudentRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.GetStudentInfo, (uid, req) -> {
            Account a = accounts(d.state()).byStudentId(req.getGetStudentInfoReqInfo().getStudentId());
            Data.GetStudentInfoRsp.Builder rsp = Data.GetStudentInfoRsp.newBuilder();
            if (a == null) {
                rsp.setErrCode(1).setErrString("学号不存在");
            } else {
                rsp.setErrCode(0).setRealName(a.realName);
            }
            return Data.DataSvrProto.newBuilder().setGetStudentInfoRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.RegGetSchool, (uid, req) -> {
            Data.RegGetSchoolReq in = req.getRegGetSchoolReqInfo();
            Accounts all = accounts(d.state());
            Area area = all.areas.get(in.getCountyCode());
            Data.RegGetSchoolRsp.Builder rsp = Data.RegGetSchoolRsp.newBuilder().setErrCode(0);
            if (area == null || !area.cityCode.equals(in.getCityCode()) || !area.provinceCode.equals(in.getProvinceCode())) {
                return Data.DataSvrProto.newBuilder().setRegGetSchoolRspInfo(rsp.setErrCode(1).setErrString("该地区暂无学校"));
            }
            for (School s : all.schools.values()) {
                if (s.countyCode.equals(area.countyCode)) {
                    rsp.addSchoolInfo(Data.SchoolCombine.newBuilder().setSchoolId(s.id).setSchoolName(s.name));
                }
            }
            return Data.DataSvrProto.newBuilder().setRegGetSchoolRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.RegGetClass, (uid, req) -> {
            String schoolId = req.getRegGetClassReqInfo().getSchoolId();
            Accounts all = accounts(d.state());
            Data.RegGetClassRsp.Builder rsp = Data.RegGetClassRsp.newBuilder().setErrCode(0);
            if (!all.schools.containsKey(schoolId)) {
                return Data.DataSvrProto.newBuilder().setRegGetClassRspInfo(rsp.setErrCode(1).setErrString("学校不存在"));
            }
            for (SchoolClass c : all.classes.values()) {
                if (c.schoolId.equals(schoolId)) {
                    rsp.addClassInfo(Data.ClassCombine.newBuilder().setClassId(c.id).setClassName(c.name));
                }
            }
            return Data.DataSvrProto.newBuilder().setRegGetClassRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.Login, (uid, req) -> {
            Data.LoginReq in = req.getLoginReqInfo();
            Accounts all = accounts(d.state());
            Account a = all.byPhone(in.getId());
            Data.LoginRsp.Builder rsp = Data.LoginRsp.newBuilder().setErrCode(0);
            if (a == null) {
                rsp.setErrCode(ERR_NOT_REGISTERED).setErrString(String.valueOf(ERR_NOT_REGISTERED));
            } else if (!a.password.equals(in.getPassword())) {
                rsp.setErrCode(1).setErrString("密码错误");
            } else {
                rsp.setSystemId(a.systemId).setSessionId(all.openSession(a)).addAllFriendSystemId(a.friends)
                        .addAllGroupId(a.groups).setLastLoginTime(System.currentTimeMillis() / 1000);
            }
            return Data.DataSvrProto.newBuilder().setLoginRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.GetRelations, (uid, req) -> {
            Data.GetRelationsReq in = req.getGetRelationsReqInfo();
            Account a = accounts(d.state()).logined(in.getSessionId(), in.getSystemId());
            Data.GetRelationsRsp.Builder rsp = Data.GetRelationsRsp.newBuilder().setErrCode(0);
            if (a == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else {
                rsp.addAllFriendSystemId(a.friends).addAllGroupId(a.groups).setLastLoginTime(System.currentTimeMillis() / 1000);
            }
            return Data.DataSvrProto.newBuilder().setGetRelationsRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.GetVerboseUserInfo, (uid, req) -> {
            Data.GetVerboseUserInfoReq in = req.getGetVerboseUserInfoReqInfo();
            Accounts all = accounts(d.state());
            Data.GetVerboseUserInfoRsp.Builder rsp = Data.GetVerboseUserInfoRsp.newBuilder().setErrCode(0);
            if (all.logined(in.getSessionId(), in.getSystemId()) == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else {
                for (Long target : in.getTargetSystemIdList()) {
                    Account t = all.users.get(target);
                    if (t != null) {
                        rsp.addVerboseFriendInfo(all.verbose(t));
                    }
                }
            }
            return Data.DataSvrProto.newBuilder().setGetVerboseUserInfoRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.FindPasswdVerify, (uid, req) -> {
            Account a = accounts(d.state()).byPhone(req.getFindPasswdVerifyReqInfo().getVerifyCode());
            Data.FindPasswdVerifyRsp.Builder rsp = Data.FindPasswdVerifyRsp.newBuilder();
            if (a == null) {
                rsp.setErrCode(2).setErrString("该手机号未注册");
            } else {
                a.password = passwordAsSent(RESET_PASSWORD);
                rsp.setErrCode(0).setPasswd(RESET_PASSWORD);
            }
            return Data.DataSvrProto.newBuilder().setFindPasswdVerifyRspInfo(rsp);
        });
        d.data(Data.DataSvrProto.Cmd.SetPasswd, (uid, req) -> {
            Data.SetPasswdReq in = req.getSetPasswdReqInfo();
            Account a = accounts(d.state()).logined(in.getSessionId(), in.getSystemId());
            Data.SetPasswdRsp.Builder rsp = Data.SetPasswdRsp.newBuilder().setErrCode(0);
            if (a == null) {
                rsp.setErrCode(2).setErrString("请重新登录");
            } else if (!a.password.equals(in.getOldPasswd())) {
                rsp.setErrCode(1).setErrString("原密码错误");
            } else if (in.getNewPasswd().isEmpty()) {
                rsp.setErrCode(3).setErrString("请输入新密码");
            } else {
                a.password = in.getNewPasswd();
            }
            return Data.DataSvrProto.newBuilder().setSetPasswdRspInfo(rsp);
        });
    }

    private static String checkNewAccount(Accounts all, String phone, String password) {
        if (phone.isEmpty()) {
            return "请输入你的手机号";
        }
        if (password.isEmpty() || password.equals(passwordAsSent(""))) {
            return "请输入密码";
        }
        if (all.byPhone(phone) != null) {
            return "该手机号已注册";
        }
        return null;
    }
}
