/*
 * Stores GroupId entities, each holding one nullable Long, in the single-column GROUP_ID table
 * through greenDAO. The _id column is both the only column and the key. An insert may leave it
 * null so SQLite assigns it, and the row id is then written back into the entity.
 */
package com.solderia.logic.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GroupIdDao extends AbstractDao<GroupId, Long> {

    public static final String TABLENAME = "GROUP_ID";

    /**
     * Properties of entity GroupId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };


    public GroupIdDao(DaoConfig config) {
        super(config);
    }
    
    public GroupIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it alias the SQLite rowid, so an insert that
        // binds NULL gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_ID' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_ID'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupId entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound after clearBindings, so the column receives NULL and SQLite
        // picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GroupId entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // These entities are mutable, so readEntity can refill an instance and
        // updateKeyAfterInsert can set its id.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public GroupId readEntity(Cursor cursor, int offset) {
        GroupId entity = new GroupId( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupId entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupId entity, long rowId) {
        // Writes the assigned key back so the caller's entity carries the id it was stored under;
        // an entity inserted with id null and given row 5 ends with id 5.
        entity.setId(rowId);
        return rowId;
    }
}
