/*
 * Builds and tears down the whole greenDAO schema at version SCHEMA_VERSION, and hands out
 * sessions. createAllTables and dropAllTables call the static table method of the same eleven DAO
 * classes. The constructor registers those classes so that their configs end up in daoConfigMap,
 * which every new DaoSession receives along with the database. OpenHelper creates the tables when
 * the database file is new. DevOpenHelper handles a version change by dropping and recreating
 * every table, which loses all stored rows.
 */
package com.solderia.logic.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file, so
     * raising it makes an existing database go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 12;

	/** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, each createTable call fails if its table already exists.
        CommonMsgDao.createTable(db, ifNotExists);
        FriendSystemIdDao.createTable(db, ifNotExists);
        VerboseFriendCombineDao.createTable(db, ifNotExists);
        GroupIdDao.createTable(db, ifNotExists);
        GroupCombineDao.createTable(db, ifNotExists);

        RecentContactsDao.createTable(db, ifNotExists);
        GroupBlockDao.createTable(db, ifNotExists);
        SchoolServiceContractDao.createTable(db, ifNotExists);
        CommonApplicationDao.createTable(db, ifNotExists);
        EducationChannelDao.createTable(db, ifNotExists);
        EducationChannelPageDao.createTable(db, ifNotExists);

    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CommonMsgDao.dropTable(db, ifExists);
        FriendSystemIdDao.dropTable(db, ifExists);
        VerboseFriendCombineDao.dropTable(db, ifExists);
        GroupIdDao.dropTable(db, ifExists);
        GroupCombineDao.dropTable(db, ifExists);
        RecentContactsDao.dropTable(db, ifExists);
        GroupBlockDao.dropTable(db, ifExists);
        SchoolServiceContractDao.dropTable(db, ifExists);
        CommonApplicationDao.dropTable(db, ifExists);
        EducationChannelDao.dropTable(db, ifExists);
        EducationChannelPageDao.dropTable(db, ifExists);
    }

    /**
     * The database is handed to the superclass along with the schema version, and newSession later
     * passes it to every session it builds.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call adds a config for that DAO to daoConfigMap. A DAO missing
        // here has no config, so its sessions have nothing to build it from.
        registerDaoClass(CommonMsgDao.class);
        registerDaoClass(FriendSystemIdDao.class);
        registerDaoClass(VerboseFriendCombineDao.class);
        registerDaoClass(GroupIdDao.class);
        registerDaoClass(GroupCombineDao.class);

        registerDaoClass(RecentContactsDao.class);
        registerDaoClass(GroupBlockDao.class);
        registerDaoClass(SchoolServiceContractDao.class);
        registerDaoClass(CommonApplicationDao.class);
        registerDaoClass(EducationChannelDao.class);
        registerDaoClass(EducationChannelPageDao.class);

    }

    public DaoSession newSession() {
        // The Session identity scope lets a session cache loaded entities, so the same key yields
        // the same object within that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
	/** DEV ONLY: Drops all tables on upgrade - should not be used in production. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true, so a table that the old schema lacked does not make the DROP fail.
            dropAllTables(db, true);
            // Recreation goes through onCreate, which uses ifNotExists false. That is safe here
            // because every table was just dropped.
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {
    
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SCHEMA_VERSION is passed as the target version, and it decides whether onCreate or
            // onUpgrade runs when the database is opened.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a database file with no tables yet, so tables are created
            // without the IF NOT EXISTS guard.
            createAllTables(db, false);
        }
    }

}
