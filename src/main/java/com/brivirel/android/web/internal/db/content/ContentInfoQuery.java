/*
 * Runs one prepared content_info SELECT and turns its cursor into ContentInfoData objects. The
 * kind given by ContentInfoDao decides the shape of the result. Kinds 0 and 1 go through queryList
 * and give an ArrayList of all rows, and any other kind reads only the first row or returns null.
 * Every branch maps the six columns the same way, turning local_path into a File and
 * last_update_time into a Date. Every branch also closes the cursor and releases the
 * RoomSQLiteQuery in a finally block, so each instance can be run once only.
 */
package com.brivirel.android.web.internal.db.content;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ContentInfoQuery implements Callable {
    public final ContentInfoDao dao;
    // Selects between the list queries and the single-row query.
    public final int kind;
    /**
     * This object takes the query over: it is released after the single run, so the caller must
     * neither reuse nor release it.
     */
    public final RoomSQLiteQuery query;

    public ContentInfoQuery(ContentInfoDao contentInfoDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = contentInfoDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Case 0 and the default arm have identical bodies, so kind 1 (the by-type query) maps rows
     * exactly like kind 0; only the bound SQL differs.
     */
    public final ArrayList queryList() {
        int kind = this.kind;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        ContentInfoDao contentInfoDao = this.dao;
        switch (kind) {
            case 0: {
                Cursor cursor = DBUtil.query(contentInfoDao.database, roomSQLiteQuery, false);
                try {
                    // getColumnIndexOrThrow throws if a column is missing before any row is read,
                    // so a schema mismatch never yields partly filled objects; the finally block
                    // still runs.
                    int webUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "web_url");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update_time");
                    int eTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "e_tag");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    // The list is sized from getCount so it does not regrow; an empty result gives
                    // an empty list, not null.
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String webUrl = cursor.isNull(webUrlIndex) ? null : cursor.getString(webUrlIndex);
                        String localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
                        // getClass only dereferences the helper and throws NullPointerException if
                        // it is null; the String-to-File conversion itself is written out on the
                        // next line.
                        contentInfoDao.fileHelper.getClass();
                        // A NULL local_path stays null instead of reaching new File(null), which
                        // would throw.
                        File file = localPath == null ? null : new File(localPath);
                        Long lastUpdateTime = cursor.isNull(lastUpdateTimeIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateTimeIndex));
                        contentInfoDao.dateHelper.getClass();
                        // The stored number is read as milliseconds since the epoch, so 1500
                        // becomes a Date 1.5 seconds after it; NULL gives null.
                        Date date = lastUpdateTime == null ? null : new Date(lastUpdateTime.longValue());
                        String eTag = cursor.isNull(eTagIndex) ? null : cursor.getString(eTagIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String version = cursor.isNull(versionIndex) ? null : cursor.getString(versionIndex);
                        // The constructor arguments follow the column order read above: web_url,
                        // local_path, last_update_time, e_tag, type, version.
                        rows.add(new ContentInfoData(webUrl, file, date, eTag, type, version));
                    }
                    return rows;
                } finally {
                    // Close and release happen even when mapping throws; release hands the query
                    // back to Room's pool, so this object cannot be run again.
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // call() reaches this arm for kind 1; the body repeats case 0.
            default: {
                Cursor cursor = DBUtil.query(contentInfoDao.database, roomSQLiteQuery, false);
                try {
                    int webUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "web_url");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update_time");
                    int eTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "e_tag");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    ArrayList rows = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String webUrl = cursor.isNull(webUrlIndex) ? null : cursor.getString(webUrlIndex);
                        String localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
                        contentInfoDao.fileHelper.getClass();
                        File file = localPath == null ? null : new File(localPath);
                        Long lastUpdateTime = cursor.isNull(lastUpdateTimeIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateTimeIndex));
                        contentInfoDao.dateHelper.getClass();
                        Date date = lastUpdateTime == null ? null : new Date(lastUpdateTime.longValue());
                        String eTag = cursor.isNull(eTagIndex) ? null : cursor.getString(eTagIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String version = cursor.isNull(versionIndex) ? null : cursor.getString(versionIndex);
                        rows.add(new ContentInfoData(webUrl, file, date, eTag, type, version));
                    }
                    return rows;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kinds 0 and 1 both produce lists; every other kind, including 2 from
        // getContentInfoDataByUrl, falls to the single-row read below.
        switch (this.kind) {
            case 0:
                return queryList();
            case 1:
                return queryList();
            default:
                ContentInfoDao contentInfoDao = this.dao;
                Cursor cursor = DBUtil.query(contentInfoDao.database, this.query, false);
                try {
                    int webUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "web_url");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int lastUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update_time");
                    int eTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "e_tag");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    ContentInfoData contentInfoData = null;
                    // version is declared before the row check so that it stays null when the
                    // column is NULL; the other columns apply the same NULL-to-null rule inline.
                    String version = null;
                    // moveToFirst reads just one row: with no match the method returns null, and
                    // any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String webUrl = cursor.isNull(webUrlIndex) ? null : cursor.getString(webUrlIndex);
                        String localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
                        contentInfoDao.fileHelper.getClass();
                        File file = localPath == null ? null : new File(localPath);
                        Long lastUpdateTime = cursor.isNull(lastUpdateTimeIndex) ? null : Long.valueOf(cursor.getLong(lastUpdateTimeIndex));
                        contentInfoDao.dateHelper.getClass();
                        Date date = lastUpdateTime == null ? null : new Date(lastUpdateTime.longValue());
                        String eTag = cursor.isNull(eTagIndex) ? null : cursor.getString(eTagIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        if (!cursor.isNull(versionIndex)) {
                            version = cursor.getString(versionIndex);
                        }
                        contentInfoData = new ContentInfoData(webUrl, file, date, eTag, type, version);
                    }
                    return contentInfoData;
                } finally {
                    cursor.close();
                    // This releases the query just as the list path does, so a single-row instance
                    // also allows one call only.
                    this.query.release();
                }
        }
    }
}
