/*
 * Persists CommonApplications rows in the APPLICATIONS_RECENT_CONTACTS table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into an insert or update statement. Both readEntity methods and readKey read a cursor row back.
 * Every one of these follows the same column order as Properties: contactsId, contactsType, msgId,
 * msgText, msgTime, unreadNum. contactsId is the primary key, and updateKeyAfterInsert copies the
 * database-assigned row id into it.
 */
package com.solderia.logic.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table APPLICATIONS_RECENT_CONTACTS.
 */
public class CommonApplicationDao extends AbstractDao<CommonApplications, Long> {

    public static final String TABLENAME = "APPLICATIONS_RECENT_CONTACTS";

    /**
     * Properties of entity CommonApplications.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal must match the column position in createTable. Bind indices are ordinal + 1
         * and cursor reads use offset + ordinal. The true flag marks ContactsId as the primary
         * key.
         */
        public final static Property ContactsId = new Property(0, Long.class, "contactsId", true, "CONTACTS_ID");
        public final static Property ContactsType = new Property(1, Integer.class, "contactsType", false, "CONTACTS_TYPE");
        public final static Property MsgId = new Property(2, Long.class, "msgId", false, "MSG_ID");
        public final static Property MsgText = new Property(3, String.class, "msgText", false, "MSG_TEXT");
        public final static Property MsgTime = new Property(4, Long.class, "msgTime", false, "MSG_TIME");
        public final static Property UnreadNum = new Property(5, Integer.class, "unreadNum", false, "UNREAD_NUM");
    }


    public CommonApplicationDao(DaoConfig config) {
        super(config);
    }
    
    public CommonApplicationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running creation again on an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column aliases the rowid, so inserting with a null
        // CONTACTS_ID gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'APPLICATIONS_RECENT_CONTACTS' (" + //
                "'CONTACTS_ID' INTEGER PRIMARY KEY ," + // 0: contactsId
                "'CONTACTS_TYPE' INTEGER," + // 1: contactsType
                "'MSG_ID' INTEGER," + // 2: msgId
                "'MSG_TEXT' TEXT," + // 3: msgText
                "'MSG_TIME' INTEGER," + // 4: msgTime
                "'UNREAD_NUM' INTEGER);"); // 5: unreadNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APPLICATIONS_RECENT_CONTACTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CommonApplications entity) {
        // The statement is reused, so bindings are cleared first. A skipped null field then binds
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long contactsId = entity.getContactsId();
        if (contactsId != null) {
            // SQLite parameter indices start at 1, one above the Property ordinal.
            stmt.bindLong(1, contactsId);
        }
 
        Integer contactsType = entity.getContactsType();
        if (contactsType != null) {
            // Integer fields are widened and bound as long values.
            stmt.bindLong(2, contactsType);
        }
 
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(3, msgId);
        }
 
        String msgText = entity.getMsgText();
        if (msgText != null) {
            stmt.bindString(4, msgText);
        }
 
        Long msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindLong(5, msgTime);
        }
 
        Integer unreadNum = entity.getUnreadNum();
        if (unreadNum != null) {
            stmt.bindLong(6, unreadNum);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CommonApplications entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getContactsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write the assigned key back into entities after
        // insert.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public CommonApplications readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, and SQL NULL becomes a null field. For example, with
        // offset 3, contactsId comes from column 3 and unreadNum from column 8.
        CommonApplications entity = new CommonApplications( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // contactsId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // contactsType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // msgId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgText
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // msgTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // unreadNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommonApplications entity, int offset) {
        // Same mapping as above, but it fills an existing entity in place instead of creating one.
        entity.setContactsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactsType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMsgText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUnreadNum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CommonApplications entity, long rowId) {
        // If an entity is inserted with a null contactsId and SQLite assigns row 42, contactsId
        // becomes 42 and 42 is returned.
        entity.setContactsId(rowId);
        return rowId;
    }
    
}
