package com.solderia.logic.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table EDUCATION_CHANNEL_PAGE.
 */
public class EducationChannelPageDao extends AbstractDao<EducationChannelPage, Long> {

    public static final String TABLENAME = "EDUCATION_CHANNEL_PAGE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Source = new Property(2, String.class, "source", false, "SOURCE");
        public final static Property Updated = new Property(3, String.class, "updated", false, "UPDATED");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Channelid = new Property(6, int.class, "channelid", false, "CHANNELID");
    };

    public EducationChannelPageDao(DaoConfig config) {
        super(config);
    }

    public EducationChannelPageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EDUCATION_CHANNEL_PAGE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'SOURCE' TEXT," + // 2: source
                "'UPDATED' TEXT," + // 3: updated
                "'CONTENT' TEXT," + // 4: content
                "'IMAGE_URL' TEXT," + // 5: imageUrl
                "'CHANNELID' INTEGER NOT NULL );"); // 6: channelid
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EDUCATION_CHANNEL_PAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EducationChannelPage entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getTitle());
        bindString(stmt, 3, entity.getSource());
        bindString(stmt, 4, entity.getUpdated());
        bindString(stmt, 5, entity.getContent());
        bindString(stmt, 6, entity.getImageUrl());
        stmt.bindLong(7, entity.getChannelid());
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long getKey(EducationChannelPage entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public EducationChannelPage readEntity(Cursor cursor, int offset) {
        EducationChannelPage entity = new EducationChannelPage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EducationChannelPage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdated(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelid(cursor.getInt(offset + 6));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(EducationChannelPage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
}
