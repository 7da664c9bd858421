/*
 * Reads version rows and assembles a version together with its sessions and each session's events,
 * through the Room database given at construction. getFullVersion looks the version up with
 * findVersion and then, inside a transaction, calls loadSessions with a one-key map. loadSessions
 * gathers the returned session ids, calls loadEvents to fill their event lists, and then builds
 * FullSessionEntity objects in a second pass over the same cursor. Maps over 999 keys are handed
 * to RelationUtil, which calls back into the loaders through VersionLoadLambda. Inserts go through
 * relationLoader in their own transaction.
 */
package com.brivirel.am4.core.local.db.session;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.brivirel.am4.core.local.db.Am4Database;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

public final class VersionDao {
    /**
     * Converts stored timestamps to Date for every row read here; VersionEntityAdapter also uses
     * it when binding.
     */
    public final com.brivirel.am4.core.local.db.DateConverter dateConverter = new com.brivirel.am4.core.local.db.DateConverter();
    public final com.brivirel.am4.core.local.db.EnumTypeConverter eventTypeConverter = new com.brivirel.am4.core.local.db.EnumTypeConverter();
    public final RoomDatabase database;
    public final MultiTypeInsertAdapter relationLoader;

    public VersionDao(Am4Database database) {
        this.database = database;
        this.relationLoader = new MultiTypeInsertAdapter(this, database, 2);
        new VersionEntityAdapter(this, database, 0);
        new VersionEntityAdapter(this, database, 1);
    }

    /**
     * Returns the first row whose number equals versionNumber, or null when none matches. A null versionNumber binds
     * NULL, and number=NULL is never true in SQL, so the result is null.
     */
    public final VersionEntity findVersion(String versionNumber) {
        VersionEntity versionEntity;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM version WHERE number=?", 1);
        if (versionNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, versionNumber);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Columns are found by name since the query is SELECT *; only the first row is read,
            // so any further rows are ignored.
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            if (cursor.moveToFirst()) {
                versionEntity = new VersionEntity(cursor.isNull(numberIndex) ? null : cursor.getString(numberIndex), this.dateConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex))));
            } else {
                versionEntity = null;
            }
            return versionEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Appends a FullSessionEntity to the list under each version number that has sessions; callers
     * put an empty list under every key, and keys with no sessions keep their lists as they were.
     */
    public final void loadSessions(ArrayMap<String, ArrayList<FullSessionEntity>> arrayMap) {
        Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Larger maps are split into chunks that come back through this method.
        if (arrayMap.size() > 999) {
            // true tells RelationUtil each value is a list.
            RelationUtil.recursiveFetchArrayMap(arrayMap, true, new VersionLoadLambda(this, 0));
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SELECT `id`,`start_date`,`end_date`,`number_in_app`,`number_in_version`,`is_reported`,`version_number` FROM `session` WHERE `version_number` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(stringBuilder.toString(), size);
        int argIndex = 1;
        for (String key : keySet) {
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        // maybeCopy is true here, letting DBUtil hand back an in-memory copy of a cursor that is
        // walked twice.
        Cursor cursor = DBUtil.query(this.database, query, true);
        try {
            // If version_number is missing from the result, the method returns before any session
            // or event is loaded.
            int keyIndex = CursorUtil.getColumnIndex(cursor, "version_number");
            if (keyIndex == -1) {
                return;
            }
            // First pass: collect the session ids so their events can be loaded together.
            ArrayMap<String, ArrayList<EventEntity>> eventsBySession = new ArrayMap<>(0);
            while (cursor.moveToNext()) {
                String sessionId = cursor.isNull(0) ? null : cursor.getString(0);
                // containsKey keeps the first empty list when a session id repeats, so one id
                // never gets two lists.
                if (sessionId != null && !eventsBySession.containsKey(sessionId)) {
                    eventsBySession.put(sessionId, new ArrayList<>());
                }
            }
            // Rewinds to before the first row; without it the second loop's moveToNext would
            // return false at once and no sessions would be added.
            cursor.moveToPosition(-1);
            // One event query for all collected ids, filling the empty lists in place.
            loadEvents(eventsBySession);
            while (cursor.moveToNext()) {
                String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                if (key != null) {
                    ArrayList<FullSessionEntity> sessions = arrayMap.get(key);
                    if (sessions != null) {
                        // Columns 0 to 6 follow the SELECT list: id, start_date, end_date,
                        // number_in_app, number_in_version, is_reported, version_number.
                        String id = cursor.isNull(0) ? null : cursor.getString(0);
                        Date startDate = this.dateConverter.fromTimestamp(cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1)));
                        Date endDate = this.dateConverter.fromTimestamp(cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)));
                        int numberInApp = cursor.getInt(3);
                        int numberInVersion = cursor.getInt(4);
                        boolean reported = cursor.getInt(5) != 0;
                        String versionNumber = cursor.isNull(6) ? null : cursor.getString(6);
                        UserSessionEntity userSessionEntity = new UserSessionEntity(id, startDate, endDate, numberInApp, numberInVersion, reported, versionNumber);
                        String sessionId = cursor.isNull(0) ? null : cursor.getString(0);
                        // A null id gets a fresh empty list. Example: version 2.0 with sessions s1
                        // and s2 gives eventsBySession {s1:[], s2:[]}, loadEvents fills both, and
                        // two FullSessionEntity objects are appended under 2.0.
                        ArrayList<EventEntity> events = sessionId != null ? eventsBySession.get(sessionId) : new ArrayList<>();
                        sessions.add(new FullSessionEntity(userSessionEntity, events));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Works like SessionDao.loadEvents: appends each event to the list under its session id and
     * skips ids the map does not hold.
     */
    public final void loadEvents(ArrayMap<String, ArrayList<EventEntity>> arrayMap) {
        Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Larger maps are split into chunks that come back through this method.
        if (arrayMap.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(arrayMap, true, new VersionLoadLambda(this, 1));
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SELECT `id`,`type`,`date`,`is_reported`,`session_id`,`data` FROM `event` WHERE `session_id` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(stringBuilder.toString(), size);
        int argIndex = 1;
        for (String key : keySet) {
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "session_id");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                ArrayList<EventEntity> events;
                if (key != null && (events = arrayMap.get(key)) != null) {
                    // Positions 0 to 5 follow the SELECT list, and is_reported is true for any
                    // nonzero value.
                    events.add(new EventEntity(cursor.isNull(0) ? null : cursor.getString(0), com.brivirel.am4.core.local.db.EnumTypeConverter.toEventType(cursor.isNull(1) ? null : cursor.getString(1)), this.dateConverter.fromTimestamp(cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2))), cursor.getInt(3) != 0, cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /** Stores the version row (or replaces one with the same number). */
    public final void insert(VersionEntity version) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.relationLoader.insert(version);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** The version with all its sessions and their events, or null when the version is not stored. */
    public final FullVersionEntity getFullVersion(String number) {
        // A null number returns here, since findVersion finds no row for NULL, so a null key is
        // never put in the map.
        VersionEntity version = findVersion(number);
        if (version == null) {
            return null;
        }
        // One key with an empty list; loadSessions appends to it, so a stored version with no
        // sessions yields an empty list, not null.
        ArrayMap<String, ArrayList<FullSessionEntity>> sessions = new ArrayMap<>();
        sessions.put(number, new ArrayList<>());
        // The session and event queries run inside one transaction.
        this.database.beginTransaction();
        try {
            loadSessions(sessions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        // get(number) returns the list put above, now holding the loaded sessions.
        return new FullVersionEntity(version, sessions.get(number));
    }
}
