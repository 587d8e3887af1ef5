/*
 * Routes every static DAO lookup to the current user's database, whose file name is kept in one
 * static field shared by all callers. setCurrentUser builds that name from a user id and then
 * seeds default contacts. Each getter then asks DaoManager for the DbManager of that name, which
 * is opened on first request and reused afterward. DaoManager.init must run before any of these
 * calls, and setCurrentUser before any getter, so the right file is used.
 */
package com.solderia.commonlogic.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solderia.logic.common.Configuration;
import com.solderia.logic.module.CommonApplicationDao;
import com.solderia.logic.module.CommonMsgDao;
import com.solderia.logic.module.DaoMaster;
import com.solderia.logic.module.DaoSession;
import com.solderia.logic.module.EducationChannelDao;
import com.solderia.logic.module.EducationChannelPageDao;
import com.solderia.logic.module.FriendSystemIdDao;
import com.solderia.logic.module.GroupBlockDao;
import com.solderia.logic.module.GroupCombineDao;
import com.solderia.logic.module.GroupIdDao;
import com.solderia.logic.module.Message;
import com.solderia.logic.module.RecentContacts;
import com.solderia.logic.module.RecentContactsDao;
import com.solderia.logic.module.SchoolServiceContract;
import com.solderia.logic.module.SchoolServiceContractDao;
import com.solderia.logic.module.VerboseFriendCombineDao;

public class DbManager {

	/**
	 * File name template filled with the user id; for example, id 42 gives user_42.db.
	 */
	public static final String USER_DATABASE = "user_%s.db";
	
	/**
	 * Static, so switching the current user redirects all later DAO calls from every caller, while
	 * existing DbManager instances stay cached in DaoManager.
	 */
	protected static String userDbName = null;
	protected SQLiteDatabase database = null;
	protected DaoMaster daoMaster = null;
	protected DaoSession daoSession = null;
	
	/**
	 * Opens or creates the named database through the generated helper and starts one session on
	 * it; when no writable database comes back, the master and session stay null.
	 */
	protected DbManager(Context context, String userDbName) {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, userDbName, null);
		database = helper.getWritableDatabase();
		if (database != null) {
			daoMaster = new DaoMaster(database);
			daoSession = daoMaster.newSession();
		}
	}
	
	protected static DbManager instance = null;
	
	/**
	 * Like each DAO getter below, resolves the current user's DbManager, creating it on first use,
	 * and returns the DAO held by its session.
	 */
	public static FriendSystemIdDao getFriendSystemIdDao() {
		return getCurrentDbManager().daoSession.getFriendSystemIdDao();
	}

	
	/**
	 * The name must be set before seeding, since initDefaultContacts reaches the database only
	 * through getCurrentDbManager.
	 */
	public static void setCurrentUser(Long currentId) {
		String dbName = String.format(USER_DATABASE, String.valueOf(currentId));
		DbManager.userDbName = dbName;
		initDefaultContacts();
	}
	
	public static CommonMsgDao getCommonMsgDao() {
		return getCurrentDbManager().daoSession.getCommonMsgDao();
	}
	
	public static VerboseFriendCombineDao getVerboseFriendCombineDao() {
		return getCurrentDbManager().daoSession.getVerboseFriendCombineDao();
	}
	
	
	public static GroupIdDao getGroupIdDao() {
		return getCurrentDbManager().daoSession.getGroupIdDao();
	}
	
	public static GroupCombineDao getGroupCombineDao() {
		return getCurrentDbManager().daoSession.getGroupCombineDao();
	}
	
	public static RecentContactsDao getRecentContactsDao() {
		return getCurrentDbManager().daoSession.getRecentContactsDao();
	}
	
	public static GroupBlockDao getGroupBlockDao() {
		return getCurrentDbManager().daoSession.getGroupBlockDao();
	}
	
	public static SchoolServiceContractDao getSchoolServiceContractDao() {
		return getCurrentDbManager().daoSession.getSchoolServiceContractDao();
	}
	
	public static CommonApplicationDao getCommonApplicationDao() {
		return getCurrentDbManager().daoSession.getCommonApplicationDao();
	}
	
	public static EducationChannelPageDao getEducationChannelPageDao() {
		return getCurrentDbManager().daoSession.getEducationChannelPageDao();
	}
	
	public static EducationChannelDao getEducationChannelDao() {
		return getCurrentDbManager().daoSession.getEducationChannelDao();
	}
	

	/**
	 * Seeds defaults only while the recent contacts table is empty, so repeat calls after seeding
	 * insert nothing; the school service entries are guarded by that same count, not by their own
	 * table.
	 */
	public static void initDefaultContacts() {
		
		if (DbManager.getRecentContactsDao().count() <= 0) {
			RecentContacts english = new RecentContacts(RecentContacts.CONTACTS_ID_ENGLISH, Message.MessageType.MT_EnglishInfo.getNumber(), 1006L, "", 6L, 0);
			RecentContacts woweteam = new RecentContacts(RecentContacts.CONTACTS_ID_WOWETEAM, Message.MessageType.MT_WoweTeam.getNumber(), 1014L, "", 8L, 0);
			DbManager.getRecentContactsDao().insert(english);
			DbManager.getRecentContactsDao().insert(woweteam);
			
			// Besides the two shared entries, the tech version adds a broadcast contact, and the
			// parent version adds a school notice contact plus four school service entries; any
			// other version adds nothing more.
			if (Configuration.isTechVer()) {
				RecentContacts StudentSocial = new RecentContacts(RecentContacts.CONTACTS_ID_BOARDCAST, Message.MessageType.MT_Broadcast.getNumber(), 1004L, "", 2L, 0);
				DbManager.getRecentContactsDao().insert(StudentSocial);
			} else if (Configuration.isParVer()) {
				RecentContacts StudentSocial = new RecentContacts(RecentContacts.CONTACTS_ID_SCHOOLNOTICE, Message.MessageType.MT_SchoolNotice.getNumber(), 1007L, "", 7L, 0);
				DbManager.getRecentContactsDao().insert(StudentSocial);
				
				SchoolServiceContract homeworkRemind = new SchoolServiceContract(SchoolServiceContract.CONTACTS_ID_HOMEWORKREMIND, Message.MessageType.MT_HomeworkRemind.getNumber(), 1009L, "", 5L, 0); 
				SchoolServiceContract gradeRemind = new SchoolServiceContract(SchoolServiceContract.CONTACTS_ID_GRADEREMIND, Message.MessageType.MT_GradesRemind.getNumber(), 1010L, "", 4L, 0); 
				SchoolServiceContract payRemind = new SchoolServiceContract(SchoolServiceContract.CONTACTS_ID_SIGNONOFFINFO, Message.MessageType.MT_SignOnOff.getNumber(), 1013L, "", 3L, 0);
				SchoolServiceContract clazzNoticeRemind = new SchoolServiceContract(SchoolServiceContract.CONTACTS_ID_SCHOOLNOTICE, Message.MessageType.MT_SchoolNotice.getNumber(), 1007L, "", 2L, 0); 
	
				DbManager.getSchoolServiceContractDao().insert(homeworkRemind);
				DbManager.getSchoolServiceContractDao().insert(gradeRemind);
				DbManager.getSchoolServiceContractDao().insert(payRemind);
				DbManager.getSchoolServiceContractDao().insert(clazzNoticeRemind);
			}
		}
	
	}
	
	/**
	 * Alias that returns the same DAO as getCommonApplicationDao.
	 */
	public static CommonApplicationDao getCommonApplicationsDao() {
		return getCommonApplicationDao();
	}

	public static DaoSession getDaoSession() {
		return getCurrentDbManager().daoSession;
	}

	/**
	 * Looks up by the static user name; before setCurrentUser that name is null, and DaoManager
	 * must already be initialized.
	 */
	private static DbManager getCurrentDbManager() {
		return DaoManager.getInstance().getDbManager(DbManager.userDbName);
	}
	
}
