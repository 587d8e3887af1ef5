/*
 * Maps RecentContacts objects to the RECENT_CONTACTS SQLite table through greenDAO's AbstractDao,
 * with contactsId as the Long key. Column positions are fixed in four places that must agree: the
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes in bindValues, and
 * the offset-based reads in both readEntity methods. Writes go from entity getters through
 * bindValues into the statement; reads go from the cursor through readEntity into a new or
 * existing entity, and an insert without an id gets its key back through updateKeyAfterInsert.
 */
package com.solderia.logic.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RECENT_CONTACTS".
*/
public class RecentContactsDao extends AbstractDao<RecentContacts, Long> {

    public static final String TABLENAME = "RECENT_CONTACTS";

    /**
     * Properties of entity RecentContacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument true marks the primary key; each ordinal is the column's position,
         * so ordinal n is bound at index n+1 and read at offset+n.
         */
        public final static Property ContactsId = new Property(0, Long.class, "contactsId", true, "CONTACTS_ID");
        public final static Property ContactsType = new Property(1, Integer.class, "contactsType", false, "CONTACTS_TYPE");
        public final static Property MsgId = new Property(2, Long.class, "msgId", false, "MSG_ID");
        public final static Property MsgText = new Property(3, String.class, "msgText", false, "MSG_TEXT");
        public final static Property MsgTime = new Property(4, Long.class, "msgTime", false, "MSG_TIME");
        public final static Property UnreadNum = new Property(5, Integer.class, "unreadNum", false, "UNREAD_NUM");
    };


    public RecentContactsDao(DaoConfig config) {
        super(config);
    }
    
    public RecentContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against a database that already has the table without an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserting a row with
        // CONTACTS_ID left NULL makes SQLite assign the id.
        db.execSQL("CREATE TABLE " + constraint + "'RECENT_CONTACTS' (" + //
                "'CONTACTS_ID' INTEGER PRIMARY KEY ," + // 0: contactsId
                "'CONTACTS_TYPE' INTEGER," + // 1: contactsType
                "'MSG_ID' INTEGER," + // 2: msgId
                "'MSG_TEXT' TEXT," + // 3: msgText
                "'MSG_TIME' INTEGER," + // 4: msgTime
                "'UNREAD_NUM' INTEGER);"); // 5: unreadNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECENT_CONTACTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecentContacts entity) {
        // Clearing first sets every parameter back to NULL; a reused statement would otherwise
        // keep the previous entity's value in any slot skipped below for a null field.
        stmt.clearBindings();
 
        java.lang.Long contactsId = entity.getContactsId();
        if (contactsId != null) {
            // A null contactsId leaves slot 1 NULL, which lets SQLite generate the key on insert.
            stmt.bindLong(1, contactsId);
        }
 
        Integer contactsType = entity.getContactsType();
        if (contactsType != null) {
            // Integer fields are widened to long, since bindLong is SQLiteStatement's only integer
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
    public Long getKey(RecentContacts entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getContactsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true declares instances mutable, matching the setter calls made by
        // updateKeyAfterInsert and the in-place readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public RecentContacts readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so a cursor can hold these six after other columns:
        // with offset 3, contactsId comes from column 3 and unreadNum from column 8; each SQL NULL
        // becomes a null field.
        RecentContacts entity = new RecentContacts( //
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
    public void readEntity(Cursor cursor, RecentContacts entity, int offset) {
        // Every field is overwritten, so a NULL column clears a value the entity held before.
        entity.setContactsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactsType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMsgText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUnreadNum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecentContacts entity, long rowId) {
        // The rowid reported by the insert becomes the key: inserting an entity with a null id
        // that SQLite stores as row 42 leaves contactsId set to 42.
        entity.setContactsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read, and NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
