/*
 * Keeps a small SQLite table that maps a package name to an app name and a folder path. The table
 * is filled from APP_FOLDERS when the database file is first made. Callers look up one package
 * with getCursorWithPackageName and must close the cursor it returns.
 */
package com.braromex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The known apps' folders: name, package and path relative to external storage.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "app_folder.db";
    private static final String TABLE = "app_folder";
    /**
     * Each row is {name, package, folder}, in the order onCreate reads as row[0], row[1] and
     * row[2].
     */
    private static final String[][] APP_FOLDERS = {
            {"Zalo", "com.zing.zalo", "zalo"},
            {"Zing MP3", "com.zing.mp3", "ZingMp3"},
            {"WhatsApp", "com.whatsapp", "WhatsApp"},
            {"Viber", "com.viber.voip", "viber"}};

    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, name TEXT, package TEXT, path TEXT)");
        for (String[] row : APP_FOLDERS) {
            ContentValues values = new ContentValues();
            values.put("name", row[0]);
            values.put("package", row[1]);
            values.put("path", row[2]);
            db.insert(TABLE, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getCursorWithPackageName(String packageName) {
        // The "?" binds packageName as an argument, so names with quotes need no escaping.
        return getReadableDatabase().query(TABLE, new String[]{"name", "path"}, "package = ?",
                new String[]{packageName}, null, null, null);
    }
}
