package com.solderia.smile.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the quick-reply phrases.
 */
public class DatabaseProvider extends SQLiteOpenHelper {
	private static final String DB_NAME = "smile_local.db";
	private static final String TABLE_SHORTMSG = "shortmsg";

	public DatabaseProvider(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_SHORTMSG
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, shortname TEXT UNIQUE, shortvalue TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insertShortMsg(ContentValues values) {
		return getWritableDatabase().insertWithOnConflict(TABLE_SHORTMSG, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public List<ShortMsg> queryShortMsgs() {
		List<ShortMsg> list = new ArrayList<ShortMsg>();
		Cursor cursor = getReadableDatabase().query(TABLE_SHORTMSG, new String[] { "id", "shortname", "shortvalue" },
				null, null, null, null, "id");
		try {
			while (cursor.moveToNext()) {
				ShortMsg msg = new ShortMsg();
				msg.shortCode = cursor.getInt(0);
				msg.shortName = cursor.getString(1);
				msg.shortValue = cursor.getString(2);
				list.add(msg);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public int deleteShortMsg(ContentValues values) {
		return getWritableDatabase().delete(TABLE_SHORTMSG, "shortname = ? AND shortvalue = ?",
				new String[] { values.getAsString("shortname"), values.getAsString("shortvalue") });
	}
}
