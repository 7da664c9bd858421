/*
 * Reads event rows into EventEntity objects and writes batches of changed rows back, through the
 * Room database given at construction. Each read method acquires a pooled query, binds its
 * arguments and hands it to queryEvents, which maps rows column by column and releases the query
 * when done. Writes go through the mode-1 EventEntityAdapter inside one transaction. Dates pass
 * through the dateConverter field both ways, since the adapters also reach it through their dao
 * field, and the type column is turned back into an EventType by EnumTypeConverter.
 */
package com.brivirel.am4.core.local.db.session;

import java.util.List;
import java.util.Date;
import com.brivirel.am4.core.local.db.EnumTypeConverter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import androidx.room.RoomDatabase;

import com.brivirel.am4.core.local.db.Am4Database;

import java.util.ArrayList;

public final class EventDao {
    public final com.brivirel.am4.core.local.db.EnumTypeConverter eventTypeConverter = new com.brivirel.am4.core.local.db.EnumTypeConverter();
    /**
     * Also read by the EventEntityAdapter instances through their dao field when they bind dates,
     * so writes and reads convert the same way.
     */
    public final com.brivirel.am4.core.local.db.DateConverter dateConverter = new com.brivirel.am4.core.local.db.DateConverter();
    public final RoomDatabase database;
    /**
     * Mode 1, so it runs the UPDATE OR ABORT statement that rewrites every column of the row
     * matched by id.
     */
    public final EventEntityAdapter eventUpdateAdapter;
    public final MultiTypeInsertAdapter relationLoader;

    public EventDao(Am4Database database) {
        this.database = database;
        this.relationLoader = new MultiTypeInsertAdapter(this, database, 0);
        new EventEntityAdapter(this, database, 0);
        this.eventUpdateAdapter = new EventEntityAdapter(this, database, 1);
    }

    /**
     * Updates every listed event in one transaction: if any row update throws, endTransaction runs
     * without setTransactionSuccessful and the whole batch rolls back. An entity whose id has no
     * row updates nothing and raises no error.
     */
    public final void updateEvents(ArrayList<EventEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.eventUpdateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Events of the stored type, in all sessions. */
    public final List<EventEntity> getEvents(String type) {
        // The second argument of acquire is the number of placeholders that will be bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE type=?", 1);
        query.bindString(1, type);
        return queryEvents(query);
    }

    /** Events of the stored type within one session. */
    public final List<EventEntity> getEventsForSession(String type, String sessionId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE type=? AND session_id=?", 2);
        query.bindString(1, type);
        // A null session id binds NULL, and session_id=NULL is never true in SQL, so the result is
        // then an empty list.
        if (sessionId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, sessionId);
        }
        return queryEvents(query);
    }

    /** Events of the stored type from the date on. */
    public final List<EventEntity> getEventsSince(String type, Date date) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE type=? AND date>=?", 2);
        query.bindString(1, type);
        // The date is compared as the converter's timestamp, and with >= a row stored at exactly
        // that date is included.
        query.bindLong(2, dateConverter.toTimestamp(date));
        return queryEvents(query);
    }

    /** Events not yet reported to the server, in all sessions. */
    public final List<EventEntity> getNotReportedEvents() {
        // The adapters store is_reported as 1 or 0, so 0 selects the unreported rows.
        return queryEvents(RoomSQLiteQuery.acquire("SELECT * FROM event WHERE is_reported=0", 0));
    }

    /**
     * Runs a query built by one of the getters, maps each row to an EventEntity and releases the
     * query, so the caller must not use that query afterwards.
     */
    private List<EventEntity> queryEvents(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        // With false the live cursor is read directly rather than copied.
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Columns are found by name because the queries use SELECT *; a missing column throws
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int isReportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_reported");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            List<EventEntity> events = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // is_reported reads as true for any nonzero value, so a stored 1 gives true and 0
                // gives false.
                events.add(new EventEntity(cursor.getString(idIndex), EnumTypeConverter.toEventType(cursor.getString(typeIndex)), dateConverter.fromTimestamp(cursor.getLong(dateIndex)), cursor.getInt(isReportedIndex) != 0, cursor.getString(sessionIdIndex), cursor.getString(dataIndex)));
            }
            return events;
        } finally {
            // Runs even when mapping throws; release hands the query object back to Room's pool.
            cursor.close();
            query.release();
        }
    }
}
