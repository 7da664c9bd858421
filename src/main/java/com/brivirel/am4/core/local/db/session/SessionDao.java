/*
 * Reads and writes the session table and loads rows related to sessions, through the Room database
 * given at construction. Writes run in explicit transactions: session updates through the mode-1
 * SessionEntityAdapter, and event updates through a mode-2 adapter of the same class. loadVersions
 * and loadEvents fill caller-owned ArrayMaps keyed by version number or session id with one IN
 * query per call, handing maps over 999 keys to RelationUtil, which calls back through
 * SessionLoadLambda. Counts go through a helper that releases its query.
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
import java.util.List;
import java.util.Set;

public final class SessionDao {
    public final com.brivirel.am4.core.local.db.DateConverter dateConverter = new com.brivirel.am4.core.local.db.DateConverter();
    public final com.brivirel.am4.core.local.db.EnumTypeConverter eventTypeConverter = new com.brivirel.am4.core.local.db.EnumTypeConverter();
    /**
     * Mode 2: updates event rows, not sessions, and is given the event lists in
     * updateSessionsAndEvents.
     */
    public final SessionEntityAdapter eventAdapter;
    public final RoomDatabase database;
    public final MultiTypeInsertAdapter relationLoader;
    /**
     * Mode 1: rewrites every session column for the row with the entity's id.
     */
    public final SessionEntityAdapter sessionUpdateAdapter;

    public SessionDao(Am4Database database) {
        this.database = database;
        this.relationLoader = new MultiTypeInsertAdapter(this, database, 1);
        new SessionEntityAdapter(this, database, 0);
        this.sessionUpdateAdapter = new SessionEntityAdapter(this, database, 1);
        this.eventAdapter = new SessionEntityAdapter(this, database, 2);
    }

    /**
     * The array's runtime type must be UserSessionEntity[]; an Object[] holding sessions fails the
     * cast with ClassCastException. All updates share one transaction and roll back together on
     * failure.
     */
    public final void updateSessions(Object[] sessions) {
        UserSessionEntity[] userSessionEntityArr = (UserSessionEntity[]) sessions;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.sessionUpdateAdapter.handleMultiple(userSessionEntityArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Updates the sessions in one transaction, then each list of events in a transaction of its own.
     */
    public static void updateSessionsAndEvents(SessionDao dao, ArrayList<UserSessionEntity> sessions, ArrayList<? extends List<EventEntity>> eventLists) {
        RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.sessionUpdateAdapter.handleMultiple(sessions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Each list commits on its own: if the second of three lists throws, the sessions and the
        // first list stay committed, and the third is not run because the exception leaves the
        // loop.
        for (List<EventEntity> events : eventLists) {
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                dao.eventAdapter.handleMultiple(events);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Replaces the value of each key that has a version row with a new VersionEntity built from
     * that row; keys with no row keep the value they had.
     */
    public final void loadVersions(ArrayMap<String, VersionEntity> arrayMap) {
        Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Larger maps are split into chunks that come back through this method.
        if (arrayMap.size() > 999) {
            // false tells RelationUtil the values are single entities, not lists. A map of exactly
            // 999 keys stays on the single-query path below.
            RelationUtil.recursiveFetchArrayMap(arrayMap, false, new SessionLoadLambda(this, 0));
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("SELECT `number`,`date` FROM `version` WHERE `number` IN (");
        int size = keySet.size();
        // One placeholder per key, comma-separated: two keys give IN (?,?), bound in key-set order
        // starting at index 1.
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(stringBuilder.toString(), size);
        int argIndex = 1;
        for (String key : keySet) {
            // A null key binds NULL, which IN never matches, so that key gets no row.
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // getColumnIndex returns -1 instead of throwing; the method then returns with the map
            // unchanged, and the finally block still closes the cursor.
            int keyIndex = CursorUtil.getColumnIndex(cursor, "number");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                // Rows whose number is not a key in the map are skipped.
                if (key != null && arrayMap.containsKey(key)) {
                    // Read by position, following the SELECT list: 0 is number, 1 is date.
                    String number = cursor.isNull(0) ? null : cursor.getString(0);
                    Long timestamp = cursor.isNull(1) ? null : Long.valueOf(cursor.getLong(1));
                    Date date = this.dateConverter.fromTimestamp(timestamp);
                    arrayMap.put(key, new VersionEntity(number, date));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends each matching event to the list already stored under its session id, so callers put
     * an empty list under every id first; ids with no list are skipped, and nothing is replaced.
     */
    public final void loadEvents(ArrayMap<String, ArrayList<EventEntity>> arrayMap) {
        Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Larger maps are split into chunks that come back through this method.
        if (arrayMap.size() > 999) {
            // true tells RelationUtil each value is a list.
            RelationUtil.recursiveFetchArrayMap(arrayMap, true, new SessionLoadLambda(this, 1));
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
                    // Positions 0 to 5 follow the SELECT list. Each nullable column is checked
                    // with isNull first, so a NULL date passes null to fromTimestamp, and
                    // is_reported is true for any nonzero value.
                    events.add(new EventEntity(cursor.isNull(0) ? null : cursor.getString(0), com.brivirel.am4.core.local.db.EnumTypeConverter.toEventType(cursor.isNull(1) ? null : cursor.getString(1)), this.dateConverter.fromTimestamp(cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2))), cursor.getInt(3) != 0, cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /** Stores a new session (or replaces one with the same id). */
    public final void insert(UserSessionEntity session) {
        // The insert runs in its own transaction and commits only if relationLoader.insert returns
        // normally.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.relationLoader.insert(session);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final void update(UserSessionEntity session) {
        // Wraps the session in a UserSessionEntity[] so the cast in updateSessions succeeds.
        updateSessions(new UserSessionEntity[]{session});
    }

    public final int countSessions() {
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM session", 0));
    }

    public final int countSessionsForVersion(String version) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM session WHERE version_number=?", 1);
        // Counts sessions whose version_number equals the string exactly.
        query.bindString(1, version);
        return count(query);
    }

    /**
     * Returns the first column of the first row, or 0 when the cursor has no row, and releases the
     * query, so each caller must pass a fresh one.
     */
    private int count(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
