/*
 * Persists SchoolServiceContract objects in the SCHOOL_SERVICES_RECENT_CONTACTS table through
 * greenDAO's AbstractDao, keyed by the Long contactsId. The table has the same six columns as
 * RECENT_CONTACTS but is a separate table, so rows stored in one never appear in the other. Each
 * column's position is shared by the Properties ordinal, the CREATE TABLE order, the 1-based index
 * in bindValues and the readEntity offset, and changing one without the others shifts every later
 * value. New rows without an id take the rowid SQLite assigns, which updateKeyAfterInsert copies
 * back.
 */
package com.solderia.logic.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SCHOOL_SERVICES_RECENT_CONTACTS".
*/
public class SchoolServiceContractDao extends AbstractDao<SchoolServiceContract, Long> {

    public static final String TABLENAME = "SCHOOL_SERVICES_RECENT_CONTACTS";

    /**
     * Properties of entity SchoolServiceContract.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * true flags the key column; ordinal n means bind index n+1 and cursor column offset+n.
         */
        public final static Property ContactsId = new Property(0, Long.class, "contactsId", true, "CONTACTS_ID");
        public final static Property ContactsType = new Property(1, Integer.class, "contactsType", false, "CONTACTS_TYPE");
        public final static Property MsgId = new Property(2, Long.class, "msgId", false, "MSG_ID");
        public final static Property MsgText = new Property(3, String.class, "msgText", false, "MSG_TEXT");
        public final static Property MsgTime = new Property(4, Long.class, "msgTime", false, "MSG_TIME");
        public final static Property UnreadNum = new Property(5, Integer.class, "unreadNum", false, "UNREAD_NUM");
    };


    public SchoolServiceContractDao(DaoConfig config) {
        super(config);
    }
    
    public SchoolServiceContractDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CONTACTS_ID as INTEGER PRIMARY KEY is the rowid itself, which is why a NULL id on insert
        // is replaced by a generated one.
        db.execSQL("CREATE TABLE " + constraint + "'SCHOOL_SERVICES_RECENT_CONTACTS' (" + //
                "'CONTACTS_ID' INTEGER PRIMARY KEY ," + // 0: contactsId
                "'CONTACTS_TYPE' INTEGER," + // 1: contactsType
                "'MSG_ID' INTEGER," + // 2: msgId
                "'MSG_TEXT' TEXT," + // 3: msgText
                "'MSG_TIME' INTEGER," + // 4: msgTime
                "'UNREAD_NUM' INTEGER);"); // 5: unreadNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws an SQLException when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCHOOL_SERVICES_RECENT_CONTACTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SchoolServiceContract entity) {
        // Resetting all slots to NULL first stops a reused statement from carrying the last
        // entity's value into a slot skipped here for a null field.
        stmt.clearBindings();
 
        java.lang.Long contactsId = entity.getContactsId();
        if (contactsId != null) {
            // Left NULL when the id is null, so the insert receives a generated key.
            stmt.bindLong(1, contactsId);
        }
 
        Integer contactsType = entity.getContactsType();
        if (contactsType != null) {
            // Integer values go through bindLong because SQLiteStatement has no separate int
            // binder.
            stmt.bindLong(2, contactsType);
        }
 
        java.lang.Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(3, msgId);
        }
 
        String msgText = entity.getMsgText();
        if (msgText != null) {
            stmt.bindString(4, msgText);
        }
 
        java.lang.Long msgTime = entity.getMsgTime();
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
    public Long getKey(SchoolServiceContract entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getContactsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true declares the entity mutable, consistent with the setter calls in
        // updateKeyAfterInsert and the in-place readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public SchoolServiceContract readEntity(Cursor cursor, int offset) {
        // offset shifts every read, so with offset 2 contactsId comes from column 2 and unreadNum
        // from column 7; NULL columns become null fields.
        SchoolServiceContract entity = new SchoolServiceContract( //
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
    public void readEntity(Cursor cursor, SchoolServiceContract entity, int offset) {
        // All six setters run, so a NULL column erases whatever value the entity held.
        entity.setContactsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactsType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMsgText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUnreadNum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SchoolServiceContract entity, long rowId) {
        // An insert with a null id that SQLite stores as rowid 7 sets contactsId to 7 and returns
        // 7.
        entity.setContactsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column; NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
