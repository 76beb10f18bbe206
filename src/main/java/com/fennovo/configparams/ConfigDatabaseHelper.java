/*
 * SQLite helper for a single key–value table in config_params.db. onCreate builds the table with
 * an autoincrement _ID, a key column and a text value column. onUpgrade drops the table and
 * recreates it, so any version change loses every stored row.
 */
package com.fennovo.configparams;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class ConfigDatabaseHelper extends SQLiteOpenHelper implements BaseColumns {
    public static final String TABLE_NAME = "config_params";
    public static final String TABLE_FIELD_KEY = "config_key";
	public static final String TABLE_FIELD_VALUE = "config_value";
    private static final String DATABASE_NAME = "config_params.db";

    public ConfigDatabaseHelper(Context context, int version) {
        // The database file name is fixed, and the caller supplies the schema version.
        this(context, DATABASE_NAME, null, version);
    }

    public ConfigDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // config_key has no unique constraint, so the same key may appear in several rows.
        String sql = "create table " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY autoincrement,"
                + TABLE_FIELD_KEY + " varchar(200)," + TABLE_FIELD_VALUE + " TEXT);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");
        onCreate(db);
    }
}
