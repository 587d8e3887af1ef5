package com.solderia.logic.module;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per table of the user database, each registered under its entity class.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig commonMsgDaoConfig;
    private final DaoConfig friendSystemIdDaoConfig;
    private final DaoConfig verboseFriendCombineDaoConfig;
    private final DaoConfig groupIdDaoConfig;
    private final DaoConfig groupCombineDaoConfig;
    private final DaoConfig recentContactsDaoConfig;
    private final DaoConfig groupBlockDaoConfig;
    private final DaoConfig schoolServiceContractDaoConfig;
    private final DaoConfig commonApplicationDaoConfig;
    private final DaoConfig educationChannelDaoConfig;
    private final DaoConfig educationChannelPageDaoConfig;

    private final CommonMsgDao commonMsgDao;
    private final FriendSystemIdDao friendSystemIdDao;
    private final VerboseFriendCombineDao verboseFriendCombineDao;
    private final GroupIdDao groupIdDao;
    private final GroupCombineDao groupCombineDao;
    private final RecentContactsDao recentContactsDao;
    private final GroupBlockDao groupBlockDao;
    private final SchoolServiceContractDao schoolServiceContractDao;
    private final CommonApplicationDao commonApplicationDao;
    private final EducationChannelDao educationChannelDao;
    private final EducationChannelPageDao educationChannelPageDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        commonMsgDaoConfig = daoConfigMap.get(CommonMsgDao.class).clone();
        commonMsgDaoConfig.initIdentityScope(type);
        commonMsgDao = new CommonMsgDao(commonMsgDaoConfig, this);

        friendSystemIdDaoConfig = daoConfigMap.get(FriendSystemIdDao.class).clone();
        friendSystemIdDaoConfig.initIdentityScope(type);
        friendSystemIdDao = new FriendSystemIdDao(friendSystemIdDaoConfig, this);

        verboseFriendCombineDaoConfig = daoConfigMap.get(VerboseFriendCombineDao.class).clone();
        verboseFriendCombineDaoConfig.initIdentityScope(type);
        verboseFriendCombineDao = new VerboseFriendCombineDao(verboseFriendCombineDaoConfig, this);

        groupIdDaoConfig = daoConfigMap.get(GroupIdDao.class).clone();
        groupIdDaoConfig.initIdentityScope(type);
        groupIdDao = new GroupIdDao(groupIdDaoConfig, this);

        groupCombineDaoConfig = daoConfigMap.get(GroupCombineDao.class).clone();
        groupCombineDaoConfig.initIdentityScope(type);
        groupCombineDao = new GroupCombineDao(groupCombineDaoConfig, this);

        recentContactsDaoConfig = daoConfigMap.get(RecentContactsDao.class).clone();
        recentContactsDaoConfig.initIdentityScope(type);
        recentContactsDao = new RecentContactsDao(recentContactsDaoConfig, this);

        groupBlockDaoConfig = daoConfigMap.get(GroupBlockDao.class).clone();
        groupBlockDaoConfig.initIdentityScope(type);
        groupBlockDao = new GroupBlockDao(groupBlockDaoConfig, this);

        schoolServiceContractDaoConfig = daoConfigMap.get(SchoolServiceContractDao.class).clone();
        schoolServiceContractDaoConfig.initIdentityScope(type);
        schoolServiceContractDao = new SchoolServiceContractDao(schoolServiceContractDaoConfig, this);

        commonApplicationDaoConfig = daoConfigMap.get(CommonApplicationDao.class).clone();
        commonApplicationDaoConfig.initIdentityScope(type);
        commonApplicationDao = new CommonApplicationDao(commonApplicationDaoConfig, this);

        educationChannelDaoConfig = daoConfigMap.get(EducationChannelDao.class).clone();
        educationChannelDaoConfig.initIdentityScope(type);
        educationChannelDao = new EducationChannelDao(educationChannelDaoConfig, this);

        educationChannelPageDaoConfig = daoConfigMap.get(EducationChannelPageDao.class).clone();
        educationChannelPageDaoConfig.initIdentityScope(type);
        educationChannelPageDao = new EducationChannelPageDao(educationChannelPageDaoConfig, this);

        registerDao(Message.CommonMsg.class, commonMsgDao);
        registerDao(FriendSystemId.class, friendSystemIdDao);
        registerDao(Data.VerboseFriendCombine.class, verboseFriendCombineDao);
        registerDao(GroupId.class, groupIdDao);
        registerDao(Data.GroupCombine.class, groupCombineDao);
        registerDao(RecentContacts.class, recentContactsDao);
        registerDao(GroupBlock.class, groupBlockDao);
        registerDao(SchoolServiceContract.class, schoolServiceContractDao);
        registerDao(CommonApplications.class, commonApplicationDao);
        registerDao(EducationChannel.class, educationChannelDao);
        registerDao(EducationChannelPage.class, educationChannelPageDao);
    }

    public void clear() {
        commonMsgDaoConfig.getIdentityScope().clear();
        friendSystemIdDaoConfig.getIdentityScope().clear();
        verboseFriendCombineDaoConfig.getIdentityScope().clear();
        groupIdDaoConfig.getIdentityScope().clear();
        groupCombineDaoConfig.getIdentityScope().clear();
        recentContactsDaoConfig.getIdentityScope().clear();
        groupBlockDaoConfig.getIdentityScope().clear();
        schoolServiceContractDaoConfig.getIdentityScope().clear();
        commonApplicationDaoConfig.getIdentityScope().clear();
        educationChannelDaoConfig.getIdentityScope().clear();
        educationChannelPageDaoConfig.getIdentityScope().clear();
    }

    public CommonMsgDao getCommonMsgDao() {
        return commonMsgDao;
    }

    public FriendSystemIdDao getFriendSystemIdDao() {
        return friendSystemIdDao;
    }

    public VerboseFriendCombineDao getVerboseFriendCombineDao() {
        return verboseFriendCombineDao;
    }

    public GroupIdDao getGroupIdDao() {
        return groupIdDao;
    }

    public GroupCombineDao getGroupCombineDao() {
        return groupCombineDao;
    }

    public RecentContactsDao getRecentContactsDao() {
        return recentContactsDao;
    }

    public GroupBlockDao getGroupBlockDao() {
        return groupBlockDao;
    }

    public SchoolServiceContractDao getSchoolServiceContractDao() {
        return schoolServiceContractDao;
    }

    public CommonApplicationDao getCommonApplicationDao() {
        return commonApplicationDao;
    }

    public EducationChannelDao getEducationChannelDao() {
        return educationChannelDao;
    }

    public EducationChannelPageDao getEducationChannelPageDao() {
        return educationChannelPageDao;
    }
}
