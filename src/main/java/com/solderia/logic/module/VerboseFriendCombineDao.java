/*
 * Stores and loads immutable builder-made VerboseFriendCombine messages as rows of a 21-column
 * SQLite table through greenDAO's AbstractDao. createTable and dropTable manage the schema.
 * bindValues writes a message into a statement by column position, and readEntity rebuilds a new
 * message from a cursor row through its builder. The Properties ordinals, the CREATE column order,
 * the 1-based bind indices and the 0-based cursor offsets must stay aligned. Because a built
 * message cannot be changed, in-place reading throws and the entity is reported as not updateable.
 */
package com.solderia.logic.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VERBOSE_FRIEND_COMBINE".
*/
public class VerboseFriendCombineDao extends AbstractDao<Data.VerboseFriendCombine, Long> {

    /**
     * createTable and dropTable spell this name out as a literal rather than using the constant,
     * so a rename must touch all three places.
     */
    public static final String TABLENAME = "VERBOSE_FRIEND_COMBINE";

    /**
     * Properties of entity VerboseFriendCombine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag match cursor offset + 0 in readEntity and bind index
         * 1 in bindValues.
         */
        public final static Property FriendSystemId = new Property(0, Long.class, "FriendSystemId", true, "FRIEND_SYSTEM_ID");
        /**
         * Declared with primitive int and backed by a NOT NULL column, so readEntity reads it with
         * no null check.
         */
        public final static Property RoleType = new Property(1, int.class, "RoleType", false, "ROLE_TYPE");
        /**
         * REAL_NAME is NOT NULL as well, so readEntity also reads it unchecked.
         */
        public final static Property RealName = new Property(2, String.class, "RealName", false, "REAL_NAME");
        public final static Property DescName = new Property(3, String.class, "DescName", false, "DESC_NAME");
        public final static Property Gender = new Property(4, Integer.class, "Gender", false, "GENDER");
        public final static Property Birthday = new Property(5, String.class, "Birthday", false, "BIRTHDAY");
        public final static Property Occupation = new Property(6, String.class, "Occupation", false, "OCCUPATION");
        public final static Property Location = new Property(7, String.class, "Location", false, "LOCATION");
        public final static Property Email = new Property(8, String.class, "Email", false, "EMAIL");
        public final static Property Interest = new Property(9, String.class, "Interest", false, "INTEREST");
        public final static Property PhoneNo = new Property(10, String.class, "PhoneNo", false, "PHONE_NO");
        public final static Property VerifyType = new Property(11, Integer.class, "VerifyType", false, "VERIFY_TYPE");
        public final static Property IconName = new Property(12, String.class, "IconName", false, "ICON_NAME");
        public final static Property Signature = new Property(13, String.class, "Signature", false, "SIGNATURE");
        public final static Property StudentId = new Property(14, String.class, "StudentId", false, "STUDENT_ID");
        public final static Property Area = new Property(15, String.class, "Area", false, "AREA");
        public final static Property SchoolName = new Property(16, String.class, "SchoolName", false, "SCHOOL_NAME");
        public final static Property ClassName = new Property(17, String.class, "ClassName", false, "CLASS_NAME");
        public final static Property AutoAddFriend = new Property(18, Integer.class, "AutoAddFriend", false, "AUTO_ADD_FRIEND");
        public final static Property SearchType = new Property(19, Integer.class, "SearchType", false, "SEARCH_TYPE");
        /**
         * Ordinal 20 is the last, giving 21 columns and bind indices 1 to 21.
         */
        public final static Property RecommendType = new Property(20, Integer.class, "RecommendType", false, "RECOMMEND_TYPE");
    };


    public VerboseFriendCombineDao(DaoConfig config) {
        super(config);
    }
    
    public VerboseFriendCombineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an already existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, which is why updateKeyAfterInsert
        // can return the rowId as the key.
        db.execSQL("CREATE TABLE " + constraint + "'VERBOSE_FRIEND_COMBINE' (" + //
                "'FRIEND_SYSTEM_ID' INTEGER PRIMARY KEY ," + // 0: FriendSystemId
                "'ROLE_TYPE' INTEGER NOT NULL ," + // 1: RoleType
                "'REAL_NAME' TEXT NOT NULL ," + // 2: RealName
                "'DESC_NAME' TEXT," + // 3: DescName
                "'GENDER' INTEGER," + // 4: Gender
                "'BIRTHDAY' TEXT," + // 5: Birthday
                "'OCCUPATION' TEXT," + // 6: Occupation
                "'LOCATION' TEXT," + // 7: Location
                "'EMAIL' TEXT," + // 8: Email
                "'INTEREST' TEXT," + // 9: Interest
                "'PHONE_NO' TEXT," + // 10: PhoneNo
                "'VERIFY_TYPE' INTEGER," + // 11: VerifyType
                "'ICON_NAME' TEXT," + // 12: IconName
                "'SIGNATURE' TEXT," + // 13: Signature
                "'STUDENT_ID' TEXT," + // 14: StudentId
                "'AREA' TEXT," + // 15: Area
                "'SCHOOL_NAME' TEXT," + // 16: SchoolName
                "'CLASS_NAME' TEXT," + // 17: ClassName
                "'AUTO_ADD_FRIEND' INTEGER," + // 18: AutoAddFriend
                "'SEARCH_TYPE' INTEGER," + // 19: SearchType
                "'RECOMMEND_TYPE' INTEGER);"); // 20: RecommendType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VERBOSE_FRIEND_COMBINE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Data.VerboseFriendCombine entity) {
        // The statement is reused across entities and absent fields are skipped below, so clearing
        // is what turns every skipped slot into NULL instead of a value left over from the
        // previous entity.
        stmt.clearBindings();
 
        // If the message has no key, slot 1 stays NULL and SQLite assigns a fresh rowid on insert.
        if (entity.hasFriendSystemId()) {
            stmt.bindLong(1, entity.getFriendSystemId());
        }
        // ROLE_TYPE and REAL_NAME are NOT NULL, so a message lacking either leaves a NULL binding
        // and the insert fails with a constraint error.
        if (entity.hasRoleType()) {
            stmt.bindLong(2, entity.getRoleType());
        }
        if (entity.hasRealName()) {
            // Each bind index is the property ordinal plus one, e.g. RealName has ordinal 2 and
            // binds to index 3.
            stmt.bindString(3, entity.getRealName());
        }
 
        if (entity.hasDescName()) {
            stmt.bindString(4, entity.getDescName());
        }
 
        if (entity.hasGender()) {
            stmt.bindLong(5, entity.getGender());
        }
 
        if (entity.hasBirthday()) {
            stmt.bindString(6, entity.getBirthday());
        }
 
        if (entity.hasOccupation()) {
            stmt.bindString(7, entity.getOccupation());
        }
 
        if (entity.hasLocation()) {
            stmt.bindString(8, entity.getLocation());
        }
 
        if (entity.hasEmail()) {
            stmt.bindString(9, entity.getEmail());
        }
 
        if (entity.hasInterest()) {
            stmt.bindString(10, entity.getInterest());
        }
 
        if (entity.hasPhoneNo()) {
            stmt.bindString(11, entity.getPhoneNo());
        }
 
        if (entity.hasVerifyType()) {
            stmt.bindLong(12, entity.getVerifyType());
        }
 
        if (entity.hasIconName()) {
            stmt.bindString(13, entity.getIconName());
        }
 
        if (entity.hasSignature()) {
            stmt.bindString(14, entity.getSignature());
        }
 
        if (entity.hasStudentId()) {
            stmt.bindString(15, entity.getStudentId());
        }
 
        if (entity.hasArea()) {
            stmt.bindString(16, entity.getArea());
        }
 
        if (entity.hasSchoolName()) {
            stmt.bindString(17, entity.getSchoolName());
        }
 
        if (entity.hasClassName()) {
            stmt.bindString(18, entity.getClassName());
        }
 
        if (entity.hasAutoAddFriend()) {
            stmt.bindLong(19, entity.getAutoAddFriend());
        }
 
        if (entity.hasSearchType()) {
            stmt.bindLong(20, entity.getSearchType());
        }
 
        if (entity.hasRecommendType()) {
            // Index 21 is the last slot, matching ordinal 20.
            stmt.bindLong(21, entity.getRecommendType());
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Data.VerboseFriendCombine entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getFriendSystemId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Built messages cannot be altered in place (see the throwing readEntity overload), so the
        // base DAO is told not to treat entities as updateable.
        return false;
    }
    
    /** @inheritdoc */
    @Override
    public Data.VerboseFriendCombine readEntity(Cursor cursor, int offset) {
    	// Every column index is shifted by offset, so this reader also works when the table's
    	// columns start later in a wider row; e.g. with offset 3, RealName is read from column 5.
    	Data.VerboseFriendCombine.Builder friendBuilder = Data.VerboseFriendCombine.newBuilder();
    	// A NULL key is left unset, so hasFriendSystemId() stays false on the built message.
    	if(!cursor.isNull(offset + 0)) friendBuilder.setFriendSystemId(cursor.getLong(offset + 0));
    	// Read unchecked because the column is NOT NULL.
    	friendBuilder.setRoleType(cursor.getInt(offset + 1));
    	friendBuilder.setRealName(cursor.getString(offset + 2));
    	// Optional columns are set only when non-NULL, keeping has...() false for NULLs. This
    	// mirrors bindValues, which writes NULL for absent fields, so absence survives a round
    	// trip.
    	if(!cursor.isNull(offset + 3)) friendBuilder.setDescName(cursor.getString(offset + 3));
    	if(!cursor.isNull(offset + 4)) friendBuilder.setGender(cursor.getInt(offset + 4));
    	if(!cursor.isNull(offset + 5)) friendBuilder.setBirthday(cursor.getString(offset + 5));
    	if(!cursor.isNull(offset + 6)) friendBuilder.setOccupation(cursor.getString(offset + 6));
    	if(!cursor.isNull(offset + 7)) friendBuilder.setLocation(cursor.getString(offset + 7));
    	if(!cursor.isNull(offset + 8)) friendBuilder.setEmail(cursor.getString(offset + 8));
    	if(!cursor.isNull(offset + 9)) friendBuilder.setInterest(cursor.getString(offset + 9));
    	if(!cursor.isNull(offset + 10)) friendBuilder.setPhoneNo(cursor.getString(offset + 10));
    	if(!cursor.isNull(offset + 11)) friendBuilder.setVerifyType(cursor.getInt(offset + 11));
    	if(!cursor.isNull(offset + 12)) friendBuilder.setIconName(cursor.getString(offset + 12));
    	if(!cursor.isNull(offset + 13)) friendBuilder.setSignature(cursor.getString(offset + 13));
    	if(!cursor.isNull(offset + 14)) friendBuilder.setStudentId(cursor.getString(offset + 14));
    	if(!cursor.isNull(offset + 15)) friendBuilder.setArea(cursor.getString(offset + 15));
    	if(!cursor.isNull(offset + 16)) friendBuilder.setSchoolName(cursor.getString(offset + 16));
    	if(!cursor.isNull(offset + 17)) friendBuilder.setClassName(cursor.getString(offset + 17));
    	if(!cursor.isNull(offset + 18)) friendBuilder.setAutoAddFriend(cursor.getInt(offset + 18));
    	if(!cursor.isNull(offset + 19)) friendBuilder.setSearchType(cursor.getInt(offset + 19));
    	if(!cursor.isNull(offset + 20)) friendBuilder.setRecommendType(cursor.getInt(offset + 20));
        // build() yields the immutable message; each call returns a new object rather than filling
        // an existing one.
        return friendBuilder.build();
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at the same offset as in readEntity; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Data.VerboseFriendCombine entity, int offset) {
    	// Built messages expose no setters, so refreshing an existing entity is refused; callers
    	// must use the returning readEntity overload.
    	throw new UnsupportedOperationException("Protobuf objects cannot be modified");
    }
     
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Data.VerboseFriendCombine entity, long rowId) {
        // The rowId is the key because FRIEND_SYSTEM_ID aliases the rowid; the entity itself is
        // left unchanged.
        return rowId;
    }

}
