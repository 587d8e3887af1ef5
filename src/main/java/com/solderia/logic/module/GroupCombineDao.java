/*
 * Stores Data.GroupCombine protobuf messages in the GROUP_COMBINE table through greenDAO. Each
 * scalar field gets its own column, and the whole message is also serialized into SELF_PB. On
 * read, the columns rebuild the scalar fields and the blob is parsed only for the member id list.
 * The Properties ordinals, the CREATE statement, the bind indexes (ordinal plus one) and the
 * cursor offsets share one column order, so they must change together.
 */
package com.solderia.logic.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.protobuf.InvalidProtocolBufferException;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GroupCombineDao extends AbstractDao<Data.GroupCombine, Long> {

	public static final String TABLENAME = "GROUP_COMBINE";

	/**
	 * Properties of entity GroupCombine.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 and the primary-key flag make GROUP_ID the entity key; it is bound at index 1
		 * and read at offset + 0.
		 */
		public final static Property GroupId = new Property(0, Long.class,
				"GroupId", true, "GROUP_ID");
		public final static Property GroupType = new Property(1,
				Integer.class, "GroupType", false, "GROUP_TYPE");
		public final static Property GroupName = new Property(2, String.class,
				"GroupName", false, "GROUP_NAME");
		public final static Property HostSystemId = new Property(3,
				Long.class, "HostSystemId", false, "HOST_SYSTEM_ID");
		public final static Property GroupDesc = new Property(4, String.class,
				"GroupDesc", false, "GROUP_DESC");
		public final static Property VerifyType = new Property(5,
				Integer.class, "VerifyType", false, "VERIFY_TYPE");
		public final static Property SelfPB = new Property(6, byte[].class,
				"SelfPB", false, "SELF_PB");
	}

	public GroupCombineDao(DaoConfig config) {
		super(config);
	}

	public GroupCombineDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// GROUP_ID is declared INTEGER PRIMARY KEY, so in SQLite it aliases the rowid, which is
		// why updateKeyAfterInsert can return the row id as the key.
		db.execSQL("CREATE TABLE " + constraint + "'GROUP_COMBINE' (" + //
				"'GROUP_ID' INTEGER PRIMARY KEY ," + // 0: GroupId
				"'GROUP_TYPE' INTEGER," + // 1: GroupType
				"'GROUP_NAME' TEXT," + // 2: GroupName
				"'HOST_SYSTEM_ID' INTEGER," + // 3: HostSystemId
				"'GROUP_DESC' TEXT," + // 4: GroupDesc
				"'VERIFY_TYPE' INTEGER," + // 5: VerifyType
				"'SELF_PB' BLOB" + // 6: SelfPB
				");");
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'GROUP_COMBINE'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Data.GroupCombine entity) {
		// Clearing first matters because the statement is reused: a field the message lacks is
		// skipped below and must stay NULL instead of keeping the previous entity's value.
		stmt.clearBindings();

		if (entity.hasGroupId()) {
			stmt.bindLong(1, entity.getGroupId());
		}

		if (entity.hasGroupType()) {
			stmt.bindLong(2, entity.getGroupType());
		}

		if (entity.hasGroupName()) {
			stmt.bindString(3, entity.getGroupName());
		}

		if (entity.hasHostSystemId()) {
			stmt.bindLong(4, entity.getHostSystemId());
		}

		if (entity.hasGroupDesc()) {
			stmt.bindString(5, entity.getGroupDesc());
		}

		if (entity.hasVerifyType()) {
			stmt.bindLong(6, entity.getVerifyType());
		}

		// The full message is stored whether or not the fields above were present, so data with no
		// column of its own, such as the member id list, is kept.
		stmt.bindBlob(7, entity.toByteArray());
	}

	/** @inheritdoc */
	@Override
	public Long getKey(Data.GroupCombine entity) {
		if (entity != null) {
			return entity.getGroupId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Protobuf messages have no setters, so entities are reported as not updateable; the
		// in-place readEntity overload throws for the same reason.
		return false;
	}

	/** @inheritdoc */
	@Override
	public Data.GroupCombine readEntity(Cursor cursor, int offset) {
		Data.GroupCombine.Builder group = Data.GroupCombine.newBuilder();

		// A NULL column leaves the builder field unset, so has*() on the built message matches
		// what bindValues bound.
		if (!cursor.isNull(offset + 0)) {
			group.setGroupId(cursor.getLong(offset + 0));
		}
		
		if (!cursor.isNull(offset + 1)) {
			group.setGroupType(cursor.getInt(offset + 1));
		}

		if (!cursor.isNull(offset + 2)) {
			group.setGroupName(cursor.getString(offset + 2));
		}
		
		if (!cursor.isNull(offset + 3)) {
			group.setHostSystemId(cursor.getLong(offset + 3));
		}
		
		if (!cursor.isNull(offset + 4)) {
			group.setGroupDesc(cursor.getString(offset + 4));
		}
		
		if (!cursor.isNull(offset + 5)) {
			group.setVerifyType(cursor.getInt(offset + 5));
		}
		
		// The serialized message is only used to restore the member list
		if (!cursor.isNull(offset + 6)) {
			try {
				// Only the member ids are copied from the parsed blob; if parsing fails the trace
				// is printed and the entity is still built from the column values with no members.
				group.addAllMemberSystemId(Data.GroupCombine.parseFrom(cursor.getBlob(offset + 6)).getMemberSystemIdList());
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		
		return group.build();
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Data.GroupCombine entity, int offset) {
		throw new UnsupportedOperationException("Protobuf objects cannot be modified");
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(Data.GroupCombine entity, long rowId) {
		// The row id is returned without touching the entity, since the message cannot be changed;
		// for an INTEGER PRIMARY KEY column it equals GROUP_ID.
		return rowId;
	}
}
