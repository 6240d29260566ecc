/*
 * Wraps the single love_day SQLite table, whose title, data, memo and category text columns are
 * keyed by an auto-increment _id. open builds a DatabaseHelper and stores a writable database in
 * the db field, which every insert, query, update and delete method uses, so open must be called
 * first and close releases the helper. Row ids are concatenated into the where clause as numbers.
 */
package com.elrilin.love_day.Core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * @name          : sqliteOpenHelper 클래스
 * @class name    : DBAdapter
 */
public class DBAdapter extends Activity {

    public static final String KEY_TITLE = "Title";
    public static final String KEY_DATA = "Data";
    public static final String KEY_MEMO = "Memo";
    public static final String KEY_CATAGORY = "Catagory";
    public static final String KEY_ROWID = "_id";
    /**
     * Overwritten by fetchAllRows on every call, so its initial value only matters if read before
     * that.
     */
    private String ORDER_BY = "_id DESC";
    private static final String TAG = "DBAdapter";
    public static final String DATABASE_NAME = "LOVE_DAY_DB";
    public static final String DATABASE_TABLE = "love_day";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade, which drops the table and all
     * rows.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_DBRESET =

            "DROP TABLE IF EXISTS love_day;";


    /**
     * Every data column is not null, so insertRow with a null argument fails and returns -1.
     */
    public static final String DATABASE_CREATE =
            "create table " + DATABASE_TABLE + "(_id integer primary key autoincrement, "
                    + "Title text not null, " + "Data text not null,"
                    + "Memo text not null,Catagory text not null);";

    private final Context ctx;
    private DatabaseHelper Helper;
    private SQLiteDatabase db;

    public DBAdapter(Context ctx) {
        this.ctx = ctx;
    }


    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrades keep no data: the table is dropped and created empty.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }

    //---DB초기셋팅---
    public DBAdapter open() throws SQLException {
        Helper = new DatabaseHelper(ctx);
        // On first use this creates the database file and calls onCreate to build the table.
        db = Helper.getWritableDatabase();
        return this;
    }

    //---DB닫기---
    public void close() {
        // Closing the helper closes db too, so open must be called again before any other method.
        Helper.close();
    }


    public long insertRow(String user_day_title, String user_day_data, String user_day_memo, String user_day_catagory) {

        ContentValues insertValues = new ContentValues();
        insertValues.put(KEY_TITLE, user_day_title);
        insertValues.put(KEY_DATA, user_day_data);
        insertValues.put(KEY_MEMO, user_day_memo);
        insertValues.put(KEY_CATAGORY, user_day_catagory);


        Log.d("TAG","\ub370\uc774\ud130 \uc0bd\uc785: 1" + user_day_title  + " 2"  + user_day_data + " 3"  + user_day_memo + " 4"  + user_day_catagory);
        // 삽입된 행의 ID를 반환, 실패시 -1
        return db.insert(DATABASE_TABLE, null, insertValues);




    }


    public boolean deleteRow(long rowId) {
        // True only when a row with that id existed and was removed.
        return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

    public void removeData(int index) {
        String sql = "delete from " + DATABASE_TABLE + " where " + KEY_ROWID + " = " + index + ";";
        // execSQL reports nothing, so a missing id passes silently, unlike deleteRow.
        db.execSQL(sql);
    }


    //---모든 레코드를 적절한 열과 가져옴---
    public Cursor fetchAllRows(int list_sort_select) {

        // 1 gives ascending id order; 0 and every other value give descending, newest first.
        if (list_sort_select == 0) {
            ORDER_BY = "_id DESC";
        } else if (list_sort_select == 1) {
            ORDER_BY = "_id ASC";
        } else {
            ORDER_BY = "_id DESC";
        }

        return db.query(DATABASE_TABLE, new String[]{KEY_ROWID, KEY_TITLE, KEY_DATA,
                KEY_MEMO, KEY_CATAGORY}, null, null, null, null, ORDER_BY);
    }


    //---하나의 레코드를 가져옴---
    public Cursor fetchRow(long rowId) throws SQLException {
        Cursor cursor =
                db.query(DATABASE_TABLE, new String[]{KEY_ROWID, KEY_TITLE,
                                KEY_DATA, KEY_MEMO, KEY_CATAGORY}, KEY_ROWID + "=" + rowId, null,
                        null, null, null, null);
        if (cursor != null) {
            // Moves to the first row so callers can read columns at once; with no match
            // moveToFirst returns false and the cursor stays empty.
            cursor.moveToFirst();
        }
        return cursor;
    }



    public int updateRow(long rowId, String user_day_title, String user_day_data, String user_day_memo, String user_day_catagory) {
        ContentValues updateValues = new ContentValues();

        updateValues.put(KEY_TITLE, user_day_title);
        updateValues.put(KEY_DATA, user_day_data);
        updateValues.put(KEY_MEMO, user_day_memo);
        updateValues.put(KEY_CATAGORY, user_day_catagory);

        // Returns the number of rows changed, which is 0 when no row has that id.
        return db.update(DATABASE_TABLE, updateValues, KEY_ROWID + "=" + rowId, null);
    }
}
