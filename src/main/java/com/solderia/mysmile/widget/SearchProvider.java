package com.solderia.mysmile.widget;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.database.DatabaseUtilsCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

/**
 * Holds the authority, the table contract and the provider with its database helper, so all of
 * them build URIs and column names from the same constants.
 */
public class SearchProvider {
    /**
     * Has to equal the authority the provider is declared under. Both UriMatcher patterns and
     * every content URI here are built from it, and a URI with any other authority makes each
     * provider method throw IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.solderia.mysmile.widget.SearchProvider";

    /**
     * Main table
     */
    public static final class MainTable implements BaseColumns {
        // This class cannot be instantiated
        private MainTable() {
        }

        /**
         * The table name offered by this provider
         */
        public static final String TABLE_NAME = "main";

        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/main");

        /**
         * The content URI base for a single row. Callers must
         * append a numeric row id to this Uri to retrieve a row
         */
        public static final Uri CONTENT_ID_URI_BASE
            = Uri.parse("content://" + AUTHORITY + "/main/");

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of rows.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/vnd.example.api-demos-throttle";

        /**
         * The MIME type of a {@link #CONTENT_URI} sub-directory of a single row.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/vnd.example.api-demos-throttle";

        /**
         * The default sort order for this table
         */
        public static final String DEFAULT_SORT_ORDER = "data COLLATE LOCALIZED ASC";

        /**
             * The data column
             * <P>Type: TEXT</P>
             */
            public static final String COLUMN_NAME_DATA = "data";
            /**
             * Each extra column is also listed in the projection map and in the CREATE TABLE
             * statement. Adding one means editing all three places and raising DATABASE_VERSION,
             * which wipes the stored rows.
             */
            public static final String COLUMN_TYPE = "type";
            /**
             * This text column is separate from the integer _ID primary key; row URIs address rows
             * by _ID, never by c_id.
             */
            public static final String COLUMN_ID = "c_id";
            public static final String COLUMN_ICON = "icon";


        }

    public static class SimpleProvider extends ContentProvider {
        /**
         * A projection map used to select columns from the database
         */
        private final HashMap<String, String> mNotesProjectionMap;
        /**
         * A UriMatcher instance
         */
        private final UriMatcher mUriMatcher;

        /**
         * Constant used to identify a dispatch to the main table
         */
        private static final int MAIN = 1;

        /**
         * Constant used to identify a dispatch to a single row
         */
        private static final int MAIN_ID = 2;

        /**
         * Handle to a new DatabaseHelper.
         */
        private DatabaseHelper mOpenHelper;


        public SimpleProvider() {
            mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            mUriMatcher.addURI(AUTHORITY,"main",MAIN);
            // "#" matches only a numeric segment, so main/abc gets NO_MATCH. That is also why
            // ContentUris.parseId below always sees a number.
            mUriMatcher.addURI(AUTHORITY,"main/#",MAIN_ID);
            // Identity map of the only columns a query may name. SQLiteQueryBuilder rejects a
            // requested column missing from it, and a null projection returns exactly these
            // columns.
            mNotesProjectionMap = new HashMap<String,String>();
            mNotesProjectionMap.put(MainTable._ID,MainTable._ID);
            mNotesProjectionMap.put(MainTable.COLUMN_NAME_DATA,MainTable.COLUMN_NAME_DATA);
            mNotesProjectionMap.put(MainTable.COLUMN_TYPE,MainTable.COLUMN_TYPE);
            mNotesProjectionMap.put(MainTable.COLUMN_ID,MainTable.COLUMN_ID);
            mNotesProjectionMap.put(MainTable.COLUMN_ICON,MainTable.COLUMN_ICON);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            int count;
            switch (mUriMatcher.match(uri)) {
                case MAIN:
                    count = db.delete(
                        MainTable.TABLE_NAME,   // The database table name.
                        selection,              // The incoming where clause column names.
                        selectionArgs           // The incoming where clause values.
                    );
                    break;

                // The id from the URI is written into the SQL and joined to the caller's selection
                // with AND, so selectionArgs bind only the caller's own placeholders.
                case MAIN_ID:
                    // If the incoming URI matches a single row ID, does the same as the general
                    // case, but only selects the row ID.
                    count = db.delete(
                        MainTable.TABLE_NAME,
                        DatabaseUtilsCompat.concatenateWhere(
                            MainTable._ID + " = " + ContentUris.parseId(uri), selection
                        ),
                        selectionArgs
                    );
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // Sent even when count is 0. Cursors opened on the table URI also hear row-URI
            // changes, because their notification URI is registered together with its descendants.
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }

        /**
         * Directory type for the table URI and item type for a row URI; both share the same
         * subtype.
         */
        @Override
        public String getType(Uri uri) {
            String result;
            switch (mUriMatcher.match(uri)) {
                case MAIN:
                    result = MainTable.CONTENT_TYPE;
                    break;

                case MAIN_ID:
                    result = MainTable.CONTENT_ITEM_TYPE;
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            return result;
        }

        @Override
        public Uri insert(Uri uri, ContentValues initialUriValues) {
            if(mUriMatcher.match(uri) != MAIN){
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            ContentValues values;
            // The caller's values are copied, so the default below never changes the object passed
            // in.
            if(initialUriValues != null){
                values = new ContentValues(initialUriValues);
            }else{
                values = new ContentValues();
            }
            // With empty values and no null-column hack, SQLite insert cannot form a statement.
            // Always writing data lets an insert with no values still create a row.
            if(values.containsKey(MainTable.COLUMN_NAME_DATA) == false){
                values.put(MainTable.COLUMN_NAME_DATA,"");
            }
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            long rowId = db.insert(MainTable.TABLE_NAME,null,values);
            // insert returns -1 on failure, and any positive id is the new _ID. The change is
            // announced on the new row URI rather than the table URI.
            if(rowId > 0){
                Uri noteUri = ContentUris.withAppendedId(MainTable.CONTENT_ID_URI_BASE,rowId);
                getContext().getContentResolver().notifyChange(noteUri, null);
                return noteUri;
            }
            throw new SQLException("Failed to insert row into " + uri);
        }

        @Override
        public boolean onCreate() {
            mOpenHelper = new DatabaseHelper(getContext());
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection,
                            String[] selectionArgs, String sortOrder) {
             SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(MainTable.TABLE_NAME);

        switch (mUriMatcher.match(uri)) {
            case MAIN:
                // If the incoming URI is for main table.
                qb.setProjectionMap(mNotesProjectionMap);
                break;

            // The row id is bound as a "?" argument taken from the last path segment, unlike
            // delete and update, which write it into the SQL.
            case MAIN_ID:
                qb.setProjectionMap(mNotesProjectionMap);
                qb.appendWhere(
                    MainTable._ID + // the name of the ID column
                    "=?");
                // the row ID itself is taken from the incoming URI
                selectionArgs = selectionArgs == null
                        ? new String[]{uri.getLastPathSegment()}
                        : DatabaseUtilsCompat.appendSelectionArgs(
                                new String[]{uri.getLastPathSegment()}, selectionArgs);

                break;

            default:
                // If the URI doesn't match any of the known patterns, throw an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }


        String orderBy;
        // If no sort order is specified, uses the default
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = MainTable.DEFAULT_SORT_ORDER;
        } else {
            // otherwise, uses the incoming sort order
            orderBy = sortOrder;
        }

        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        /*
         * Does the query against the database
         */
        Cursor c = qb.query(
            db,            // The database to query
            projection,    // The columns to return from the query
            selection,     // The columns for the where clause
            selectionArgs, // The values for the where clause
            null,          // don't group the rows
            null,          // don't filter by row groups
            orderBy        // The sort order
        );

        // Tells the Cursor what URI to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
        }

        /**
         * Same URI handling as delete: the row id is written into the SQL and ANDed with the
         * caller's selection. The change is announced even when no row matched.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection,
                          String[] selectionArgs) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            int count;
            switch (mUriMatcher.match(uri)) {
                case MAIN:
                    count = db.update(
                        MainTable.TABLE_NAME,   // The database table name
                        values,                 // A map of column names and new values to use
                        selection,              // The where clause column names
                        selectionArgs           // The where clause column values to select on
                    );
                    break;

                case MAIN_ID:
                    // If the incoming URI matches a single row ID, does the same as the general
                    // case, but uses the ID field in the Url to select the row.
                    count = db.update(
                        MainTable.TABLE_NAME,
                        values,
                        DatabaseUtilsCompat.concatenateWhere(
                            MainTable._ID + " = " + ContentUris.parseId(uri), selection
                        ),
                        selectionArgs
                    );
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }
    }

    /**
     * This class helps open, create, and upgrade the database file.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * SQLiteOpenHelper compares this with the version stored in the file; any higher value
         * runs onUpgrade, which deletes every row.
         */
        private static final int DATABASE_VERSION = 12;
        private static final String DATABASE_NAME = "loader_search.db";

        /**
         *
         * Instantiates a new DatabaseHelper
         * @param context The Context within which to work
         *
         */
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
          db.execSQL("CREATE TABLE " + MainTable.TABLE_NAME + " (" + MainTable._ID
                  + " INTEGER PRIMARY KEY," + MainTable.COLUMN_NAME_DATA + " TEXT ,"
                      + MainTable.COLUMN_ID + " TEXT ,"
                      + MainTable.COLUMN_TYPE + " TEXT , "
                      + MainTable.COLUMN_ICON + " TEXT "
                      + ");");

        }

        /**
         * No migration: every upgrade drops the table and recreates it empty, so stored rows do
         * not survive a version bump.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Logs that the database is being upgraded
            Log.w("WIDGET", "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");

            // Kills the table and existing data
            db.execSQL("DROP TABLE IF EXISTS " + MainTable.TABLE_NAME);

            // Recreates the database with a new version
            onCreate(db);
        }
    }
}
