// Stand-in for part of the Vungle SDK (an ad service no registry serves): the SQLite database with the advertisement and report tables.
package com.vungle.warren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DatabaseHelper extends SQLiteOpenHelper {

    DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE advertisement (item_id TEXT PRIMARY KEY, placement_id TEXT, state INTEGER,"
                + " expire_time INTEGER)");
        db.execSQL("CREATE TABLE report (item_id TEXT PRIMARY KEY, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    Cursor query(QueryBuilder q) {
        try {
            return getReadableDatabase().query(q.table, q.columns, q.selection, q.selectionArgs, q.groupBy,
                    q.having, q.orderBy, q.limit);
        } catch (SQLException e) {
            Log.e(DatabaseManager.TAG, "query failed", e);
            return null;
        }
    }

    void insertWithConflict(String table, ContentValues values) throws DBException {
        try {
            if (getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                throw new DBException("insert into " + table + " failed");
            }
        } catch (SQLException e) {
            throw new DBException(e.getMessage());
        }
    }

    static class DBException extends Exception {
        DBException(String message) {
            super(message);
        }
    }
}
