package com.orange.update.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The access to the table of download records: the length downloaded by each thread of an address.
 */
public class DatabaseUtil extends SQLiteOpenHelper {
    /**
     * The name of the database.
     */
    private static final String DATABASE_NAME = "orange_update.db";
    /**
     * The version of the database.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The table of records and its columns.
     */
    private static final String TABLE = "download_record";
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_THREAD_ID = "thread_id";
    private static final String COLUMN_DOWNLOAD_LENGTH = "download_length";
    /**
     * The selection of one thread of an address.
     */
    private static final String WHERE_THREAD = COLUMN_URL + "=? AND " + COLUMN_THREAD_ID + "=?";

    /**
     * Open the database.
     *
     * @param pContext
     */
    public DatabaseUtil(Context pContext) {
        super(pContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase pDatabase) {
        pDatabase.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_URL + " TEXT, " + COLUMN_THREAD_ID + " INTEGER, "
                + COLUMN_DOWNLOAD_LENGTH + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase pDatabase, int pOldVersion, int pNewVersion) {
        pDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(pDatabase);
    }

    /**
     * Query the record of a thread.
     *
     * @param pUrlStr
     * @param pThreadId
     * @return The record, null if there is none.
     */
    public ItemRecord query(String pUrlStr, int pThreadId) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_DOWNLOAD_LENGTH}, WHERE_THREAD,
                new String[]{pUrlStr, String.valueOf(pThreadId)}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return new ItemRecord(pUrlStr, pThreadId, cursor.getInt(0));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Insert the record of a thread.
     *
     * @param pUrlStr
     * @param pThreadId
     * @param pDownloadLength
     */
    public void insert(String pUrlStr, int pThreadId, int pDownloadLength) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_URL, pUrlStr);
        values.put(COLUMN_THREAD_ID, pThreadId);
        values.put(COLUMN_DOWNLOAD_LENGTH, pDownloadLength);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Update the length downloaded by a thread.
     *
     * @param pUrlStr
     * @param pThreadId
     * @param pDownloadLength
     */
    public void update(String pUrlStr, int pThreadId, int pDownloadLength) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DOWNLOAD_LENGTH, pDownloadLength);
        getWritableDatabase().update(TABLE, values, WHERE_THREAD, new String[]{pUrlStr, String.valueOf(pThreadId)});
    }

    /**
     * Delete every record of an address.
     *
     * @param pUrlStr
     */
    public void delete(String pUrlStr) {
        getWritableDatabase().delete(TABLE, COLUMN_URL + "=?", new String[]{pUrlStr});
    }
}
