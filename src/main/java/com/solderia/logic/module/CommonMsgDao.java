/*
 * Maps protobuf CommonMsg messages to rows of the COMMON_MSG SQLite table through greenDAO.
 * bindValues flattens a message into an insert statement, writing scalar fields directly and each
 * nested message as its serialized bytes in a BLOB column. readEntity rebuilds an immutable
 * message from a cursor row by parsing those blobs back. Both methods depend on one shared column
 * order: a property's ordinal in Properties is its position in createTable, its bind index minus
 * one, and its cursor column minus the offset. Entities are only ever created from rows, because
 * the in-place readEntity overload throws.
 */
package com.solderia.logic.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solderia.logic.module.Message.ClassInfo;
import com.solderia.logic.module.Message.CommonMsg;
import com.solderia.logic.module.Message.ContentType;
import com.solderia.logic.module.Message.EducationInfo;
import com.solderia.logic.module.Message.EmergencyNotice;
import com.solderia.logic.module.Message.EnglishInfo;
import com.solderia.logic.module.Message.FileInfo;
import com.solderia.logic.module.Message.GradesRemind;
import com.solderia.logic.module.Message.HomeworkRemind;
import com.solderia.logic.module.Message.MessageType;
import com.solderia.logic.module.Message.MySchoolInfo;
import com.solderia.logic.module.Message.NetGuardInfo;
import com.solderia.logic.module.Message.PicMsgInfo;
import com.solderia.logic.module.Message.RichInfo;
import com.solderia.logic.module.Message.SysNotify;
import com.solderia.logic.module.Message.VerifyRequest;
import com.solderia.logic.module.Message.VideoMsgInfo;
import com.solderia.logic.module.Message.VoiceMsgInfo;
import com.solderia.logic.module.Message.VoiceTestInfo;
import com.solderia.logic.module.Message.WoweTeam;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMMON_MSG".
*/
public class CommonMsgDao extends AbstractDao<CommonMsg, Long> {

    /**
     * Must match the table name quoted inside the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "COMMON_MSG";

    /**
     * Properties of entity CommonMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged true, making it the primary key. If any ordinal
         * changes, update the matching createTable column, the bindValues index (ordinal + 1) and
         * the readEntity column (offset + ordinal) together.
         */
        public final static Property Uint64MsgId = new Property(0, Long.class, "Uint64MsgId", true, "UINT64_MSG_ID");
        /**
         * The primitive long type fits the NOT NULL column, which readEntity reads without a null
         * check.
         */
        public final static Property Uint64FromUid = new Property(1, long.class, "Uint64FromUid", false, "UINT64_FROM_UID");
        public final static Property Uint64ToUid = new Property(2, Long.class, "Uint64ToUid", false, "UINT64_TO_UID");
        public final static Property Uint64ToGid = new Property(3, Long.class, "Uint64ToGid", false, "UINT64_TO_GID");
        /**
         * Holds the MessageType enum's wire number, not the enum itself, and is NOT NULL like
         * UINT64_FROM_UID.
         */
        public final static Property Uint32MsgType = new Property(4, int.class, "Uint32MsgType", false, "UINT32_MSG_TYPE");
        public final static Property Uint32ContentType = new Property(5, Integer.class, "Uint32ContentType", false, "UINT32_CONTENT_TYPE");
        public final static Property StrTextMsg = new Property(6, String.class, "StrTextMsg", false, "STR_TEXT_MSG");
        /**
         * Each byte[] property holds the serialized bytes of one nested protobuf message, not raw
         * media data.
         */
        public final static Property MsgPicMsg = new Property(7, byte[].class, "MsgPicMsg", false, "MSG_PIC_MSG");
        public final static Property MsgVoiceMsg = new Property(8, byte[].class, "MsgVoiceMsg", false, "MSG_VOICE_MSG");
        public final static Property MsgVideoMsg = new Property(9, byte[].class, "MsgVideoMsg", false, "MSG_VIDEO_MSG");
        public final static Property MsgMoitorMsg = new Property(10, byte[].class, "MsgMoitorMsg", false, "MSG_MOITOR_MSG");
        public final static Property MsgTestMsg = new Property(11, byte[].class, "MsgTestMsg", false, "MSG_TEST_MSG");
        public final static Property MsgClassInfo = new Property(12, byte[].class, "MsgClassInfo", false, "MSG_CLASS_INFO");
        public final static Property MsgVerifyReq = new Property(13, byte[].class, "MsgVerifyReq", false, "MSG_VERIFY_REQ");
        public final static Property MsgFileInfo = new Property(14, byte[].class, "MsgFileInfo", false, "MSG_FILE_INFO");
        public final static Property MsgRichInfo = new Property(15, byte[].class, "MsgRichInfo", false, "MSG_RICH_INFO");
        public final static Property MsgSystemInfo = new Property(16, byte[].class, "MsgSystemInfo", false, "MSG_SYSTEM_INFO");
        public final static Property Uint64Time = new Property(17, Long.class, "Uint64Time", false, "UINT64_TIME");
        public final static Property Uint32TrunctFlag = new Property(18, Integer.class, "Uint32TrunctFlag", false, "UINT32_TRUNCT_FLAG");
        public final static Property MsgEnglishInfo = new Property(19, byte[].class, "MsgEnglishInfo", false, "MSG_ENGLISH_INFO");
        public final static Property MsgHomeworkInfo = new Property(20, byte[].class, "MsgHomeworkInfo", false, "MSG_HOMEWORK_INFO");
        public final static Property MsgGradesInfo = new Property(21, byte[].class, "MsgGradesInfo", false, "MSG_GRADES_INFO");
        public final static Property MsgEducationInfo = new Property(22, byte[].class, "MsgEducationInfo", false, "MSG_EDUCATION_INFO");
        public final static Property MsgMyschoolInfo = new Property(23, byte[].class, "MsgMyschoolInfo", false, "MSG_MYSCHOOL_INFO");
        /**
         * The column name does not follow the property name. Queries built from this Property use
         * MSG_WOWETEAM_INFO, the column declared in createTable.
         */
        public final static Property MsgWoweTeam = new Property(24, byte[].class, "MsgWoweTeam", false, "MSG_WOWETEAM_INFO");
        public final static Property MsgEmergencyNotice = new Property(25, byte[].class, "MsgEmergencyNotice", false, "MSG_EMERGENCY_INFO");
    }


    public CommonMsgDao(DaoConfig config) {
        super(config);
    }
    
    public CommonMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only the prefix differs between the two modes. Without it, creating an existing table
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because UINT64_MSG_ID is declared INTEGER PRIMARY KEY, it is SQLite's row id alias, so a
        // row inserted with that parameter left NULL gets a fresh id. Only UINT64_FROM_UID and
        // UINT32_MSG_TYPE are NOT NULL; every other column may stay NULL.
        db.execSQL("CREATE TABLE " + constraint + "'COMMON_MSG' (" + //
                "'UINT64_MSG_ID' INTEGER PRIMARY KEY ," + // 0: Uint64MsgId
                "'UINT64_FROM_UID' INTEGER NOT NULL ," + // 1: Uint64FromUid
                "'UINT64_TO_UID' INTEGER," + // 2: Uint64ToUid
                "'UINT64_TO_GID' INTEGER," + // 3: Uint64ToGid
                "'UINT32_MSG_TYPE' INTEGER NOT NULL ," + // 4: Uint32MsgType
                "'UINT32_CONTENT_TYPE' INTEGER," + // 5: Uint32ContentType
                "'STR_TEXT_MSG' TEXT," + // 6: StrTextMsg
                "'MSG_PIC_MSG' BLOB," + // 7: MsgPicMsg
                "'MSG_VOICE_MSG' BLOB," + // 8: MsgVoiceMsg
                "'MSG_VIDEO_MSG' BLOB," + // 9: MsgVideoMsg
                "'MSG_MOITOR_MSG' BLOB," + // 10: MsgMoitorMsg
                "'MSG_TEST_MSG' BLOB," + // 11: MsgTestMsg
                "'MSG_CLASS_INFO' BLOB," + // 12: MsgClassInfo
                "'MSG_VERIFY_REQ' BLOB," + // 13: MsgVerifyReq
                "'MSG_FILE_INFO' BLOB," + // 14: MsgFileInfo
                "'MSG_RICH_INFO' BLOB," + // 15: MsgRichInfo
                "'MSG_SYSTEM_INFO' BLOB," + // 16: MsgSystemInfo
                "'UINT64_TIME' INTEGER," + // 17: Uint64Time
                "'UINT32_TRUNCT_FLAG' INTEGER," + // 18: Uint32TrunctFlag
                "'MSG_ENGLISH_INFO' BLOB," + // 19: MsgEnglishInfo
                "'MSG_HOMEWORK_INFO' BLOB," + // 20: MsgHomeworkInfo
                "'MSG_GRADES_INFO' BLOB," + // 21: MsgGradesInfo
                "'MSG_EDUCATION_INFO' BLOB," + // 22: MsgEducationInfo
                "'MSG_MYSCHOOL_INFO' BLOB," + // 23: MsgMyschoolInfo
                "'MSG_WOWETEAM_INFO' BLOB," + // 24: MsgWoweTeam
                "'MSG_EMERGENCY_INFO' BLOB);"); // 25: MsgEmergencyNotice
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMON_MSG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CommonMsg entity) {
        // The statement can be reused across inserts. Clearing resets every parameter to NULL, so
        // a field skipped below because its has-method is false is stored as NULL, not as the
        // previous entity's value.
        stmt.clearBindings();
 
        // With no id set, parameter 1 stays NULL and SQLite assigns the next row id, which
        // updateKeyAfterInsert then returns as the key.
        if (entity.hasUint64MsgId()) {
	        stmt.bindLong(1, entity.getUint64MsgId());
        }
//        Uint64FromUid
        if (entity.hasUint64FromUid()) {
            // If the sender is unset, parameter 2 stays NULL and the insert violates the NOT NULL
            // constraint on UINT64_FROM_UID. The same applies to the message type at index 5.
            stmt.bindLong(2, entity.getUint64FromUid());
        }
 
       // The message holds recipients as repeated fields, but the table has one column for each.
       // Only the first element is stored: a list [7, 9] is written as 7 and read back as [7], and
       // an empty list leaves the column NULL.
       List<Long> touid = entity.getUint64ToUidList();
        if (touid!=null&&entity.getUint64ToUidCount()>0)
	         stmt.bindLong(3,touid.get(0));
        List<Long> togid = entity.getUint64ToGidList();
        if (togid!=null&&entity.getUint64ToGidCount()>0)
        	stmt.bindLong(4,togid.get(0));
 
        if (entity.hasUint32MsgType()) {
	        // getNumber stores the enum's wire number; readEntity turns it back into the enum with
	        // MessageType.valueOf.
	        stmt.bindLong(5, entity.getUint32MsgType().getNumber());
        }
 
        if (entity.hasUint32ContentType()) {
	        // Stored as a number the same way as the message type, and restored with
	        // ContentType.valueOf.
	        stmt.bindLong(6, entity.getUint32ContentType().getNumber());
        }
 
        if (entity.hasStrTextMsg()) {
        	stmt.bindString(7, entity.getStrTextMsg());
        }
 
//        MsgPicMsg
        if (entity.hasMsgPicMsg()) {
            // toByteArray serializes the nested message. The matching parseFrom call in readEntity
            // at cursor column offset + 7 reverses it.
            stmt.bindBlob(8, entity.getMsgPicMsg().toByteArray());

        }
// MsgVoiceMsg
        if (entity.hasMsgVoiceMsg()) {
            stmt.bindBlob(9, entity.getMsgVoiceMsg().toByteArray());
        }
// MsgVideoMsg
        if (entity.hasMsgVideoMsg()) {
        	stmt.bindBlob(10, entity.getMsgVideoMsg().toByteArray());
        }
// MsgMonitorMsg
        if (entity.hasMsgMoitorMsg()) {
        	// The property, getter and column all use the spelling Moitor, so the has-method,
        	// getter and column name must stay consistent with one another.
        	stmt.bindBlob(11, entity.getMsgMoitorMsg().toByteArray());
        }
// MsgTestMsg
        if (entity.hasMsgTestMsg()) {
        	stmt.bindBlob(12, entity.getMsgTestMsg().toByteArray());
        }
// MsgClassInfo
        if (entity.hasMsgClassInfo()) {
        	stmt.bindBlob(13, entity.getMsgClassInfo().toByteArray());
        }
// MsgVerifyReq
        if (entity.hasMsgVerifyReq()) {
        	stmt.bindBlob(14, entity.getMsgVerifyReq().toByteArray());
        }
// MsgFileInfo
        if (entity.hasMsgFileInfo()) {
        	stmt.bindBlob(15, entity.getMsgFileInfo().toByteArray());
        }
// MsgRichInfo
        if (entity.hasMsgRichInfo()) {
        	stmt.bindBlob(16, entity.getMsgRichInfo().toByteArray());
        }
// MsgSystemInfo
        if (entity.hasMsgSystemInfo()) {
        	stmt.bindBlob(17, entity.getMsgSystemInfo().toByteArray());
        }

        if (entity.hasUint64Time()) {
	        // The two scalar fields sit between the blob groups at indices 18 and 19. The order of
	        // the bind calls does not matter, but each index must equal its ordinal plus one.
	        stmt.bindLong(18, entity.getUint64Time());
        }
 
        if (entity.hasUint32TrunctFlag()) {
	        stmt.bindLong(19, entity.getUint32TrunctFlag());
        }

        if (entity.hasMsgEnglishInfo()) {
        	stmt.bindBlob(20, entity.getMsgEnglishInfo().toByteArray());
        }

        if (entity.hasMsgHomeworkInfo()) {
        	stmt.bindBlob(21, entity.getMsgHomeworkInfo().toByteArray());
        }

        if (entity.hasMsgGradesInfo()) {
        	stmt.bindBlob(22, entity.getMsgGradesInfo().toByteArray());
        }

        if (entity.hasMsgEducationInfo()) {
            stmt.bindBlob(23, entity.getMsgEducationInfo().toByteArray());
        }

        if (entity.hasMsgMyschoolInfo()) {
            stmt.bindBlob(24, entity.getMsgMyschoolInfo().toByteArray());
        }

        // Index 25 is ordinal 24, property MsgWoweTeam, stored in column MSG_WOWETEAM_INFO, even
        // though the getter name differs from both.
        if (entity.hasMsgWoweteamInfo()) {
            stmt.bindBlob(25, entity.getMsgWoweteamInfo().toByteArray());
        }

        if (entity.hasMsgEmergencyInfo()) {
            // The last column: ordinal 25 binds at index 26, which matches the 26 columns created
            // by createTable.
            stmt.bindBlob(26, entity.getMsgEmergencyInfo().toByteArray());
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CommonMsg entity) {
        if(entity != null) {
            // An entity without an id still returns protobuf's default 0 here, boxed, so the key
            // is null only for a null entity.
            return entity.getUint64MsgId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns false because a built protobuf message cannot change. This matches the in-place
        // readEntity overload, which throws.
        return false;
    }

    /** @inheritdoc */
    @Override    
    public CommonMsg readEntity(Cursor cursor, int offset) {
	    // 如果消息是protobuf对象的包装，需要用如下方式返回即可
        CommonMsg.Builder builder=CommonMsg.newBuilder();
// Uint64MsgId
        if(!cursor.isNull(offset+0)) builder.setUint64MsgId(cursor.getLong(offset+0));
//Uint64FromUid
 
        builder.setUint64FromUid(cursor.getLong(offset+1));
// Uint64ToUid
  
        if (!cursor.isNull(offset+2)) builder.addUint64ToUid(cursor.getLong(offset+2));
// Uint64ToGid
       if (!cursor.isNull(offset+3)) builder.addUint64ToGid(cursor.getLong(offset+3));
// Uint32MsgType
 
	builder.setUint32MsgType(MessageType.valueOf(cursor.getInt(offset+4)));
// Uint32ContentType
     	if(!cursor.isNull(offset+5)) builder.setUint32ContentType(ContentType.valueOf(cursor.getInt(offset+5)));
// StrTextMsg
        if(!cursor.isNull(offset+6)) builder.setStrTextMsg(cursor.getString(offset+6));
// MsgPicMsg
        try{

            // Cursor columns are offset + ordinal: with offset 0 the picture blob is column 7, and
            // with offset 3 it would be column 10. Any parseFrom failure leaves the try block at
            // once, so every later blob column up to offset + 25 stays unset on the builder.
            if (!cursor.isNull(offset+7)) builder.setMsgPicMsg(PicMsgInfo.parseFrom(cursor.getBlob(offset+7)));
// MsgVoiceMsg
            if (!cursor.isNull(offset+8)) builder.setMsgVoiceMsg(VoiceMsgInfo.parseFrom(cursor.getBlob(offset+8)));
        // MsgVideoMsg
            if (!cursor.isNull(offset+9))
              builder.setMsgVideoMsg(VideoMsgInfo.parseFrom(cursor.getBlob(offset+9)));


            // MsgMonitorMsg
            if (!cursor.isNull(offset+10))
                builder.setMsgMoitorMsg(NetGuardInfo.parseFrom(cursor.getBlob(offset+10)));
                // MsgTestMsg
            if (!cursor.isNull(offset+11))
                    builder.setMsgTestMsg(VoiceTestInfo.parseFrom(cursor.getBlob(offset+11)));
            // MsgClassInfo
            if (!cursor.isNull(offset+12))
                builder.setMsgClassInfo(ClassInfo.parseFrom(cursor.getBlob(offset+12)));
                // MsgVerifyReq
            if (!cursor.isNull(offset+13))
                    builder.setMsgVerifyReq(VerifyRequest.parseFrom(cursor.getBlob(offset+13)));
            // MsgFileInfo
            if (!cursor.isNull(offset+14))
                builder.setMsgFileInfo(FileInfo.parseFrom(cursor.getBlob(offset+14)));
                // MsgRichInfo
            if (!cursor.isNull(offset+15))
                    builder.setMsgRichInfo(RichInfo.parseFrom(cursor.getBlob(offset+15)));
            // MsgSystemInfo
            if (!cursor.isNull(offset+16))
                builder.setMsgSystemInfo(SysNotify.parseFrom(cursor.getBlob(offset+16)));

            // Columns 17 and 18 are skipped here. They are plain scalars with no parse step, so
            // they are read after the try block.
            if (!cursor.isNull(offset+19))
                builder.setMsgEnglishInfo(EnglishInfo.parseFrom(cursor.getBlob(offset+19)));
            if (!cursor.isNull(offset+20))
                builder.setMsgHomeworkInfo(HomeworkRemind.parseFrom(cursor.getBlob(offset+20)));
            if (!cursor.isNull(offset+21))
                builder.setMsgGradesInfo(GradesRemind.parseFrom(cursor.getBlob(offset+21)));
            if (!cursor.isNull(offset+22))
                builder.setMsgEducationInfo(EducationInfo.parseFrom(cursor.getBlob(offset+22)));
            if (!cursor.isNull(offset+23))
                builder.setMsgMyschoolInfo(MySchoolInfo.parseFrom(cursor.getBlob(offset+23)));
            if (!cursor.isNull(offset+24))
                builder.setMsgWoweteamInfo(WoweTeam.parseFrom(cursor.getBlob(offset+24)));
            if (!cursor.isNull(offset+25))
                builder.setMsgEmergencyInfo(EmergencyNotice.parseFrom(cursor.getBlob(offset+25)));


        }catch (InvalidProtocolBufferException e1) {
             // After a parse failure the stack trace is printed and building continues. Blob
             // fields parsed before the failure stay set, and time and flag are still read below.
             e1.printStackTrace();
         }

        // Uint64Time
        if(!cursor.isNull(offset+17)) builder.setUint64Time(cursor.getLong(offset+17));
// Uint32TrunctFlag
     if(!cursor.isNull(offset+18)) builder.setUint32TrunctFlag(cursor.getInt(offset+18));

        // The message is built once after all columns are copied into the builder, because the
        // result cannot be altered afterwards.
        CommonMsg tt =builder.build();
        return tt;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommonMsg entity, int offset) {
	     // Protobuf messages cannot be changed in place, so greenDAO can only materialize rows
	     // through readEntity(Cursor, int), which builds a new message.
	     throw(new UnsupportedOperationException("Protobuf objects cannot be modified"));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from cursor column offset + 0. A NULL column gives a null key instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
  
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CommonMsg entity, long rowId) {
	    // The row id is returned as the key without being written into the entity, which cannot be
	    // changed. Because UINT64_MSG_ID aliases the row id, the two values are equal.
	    return rowId;
    }
    

}
