/*
 * Content provider that exposes the config table. Every operation targets that one table through
 * ConfigDatabaseHelper at version 1. The URI is not matched; it is only echoed back by insert.
 * Projection, selection and values are passed to SQLite unchanged.
 */
package com.fennovo.configparams;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ConfigProvider extends ContentProvider {
    /**
     * Both fields are static and mutable. ConfigUpdater rewrites them from the package name on its
     * first call, so code that reads contentUri sees the new value only after that call.
     */
    public static String authority = "com.fennovo.configparams.provider";
    public static Uri contentUri = Uri.parse("content://" + authority);

    private ConfigDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper =
                new ConfigDatabaseHelper(getContext(), 1);
        // Returning true reports a successful load. The database itself is opened only when the
        // first operation asks for it.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.query(ConfigDatabaseHelper.TABLE_NAME, projection,
                selection, selectionArgs, null, null, sortOrder);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // getReadableDatabase normally returns the writable database, so writes go through it.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        long rowId = db.insert(ConfigDatabaseHelper.TABLE_NAME, null, values);
        // SQLite's insert returns -1 on failure, so the returned URI then ends in -1. A success
        // with row 5 gives the request URI with /5 appended.
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.delete(ConfigDatabaseHelper.TABLE_NAME, selection, selectionArgs);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.update(ConfigDatabaseHelper.TABLE_NAME, values, selection, selectionArgs);
    }
}
