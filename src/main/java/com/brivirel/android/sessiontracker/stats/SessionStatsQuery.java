/*
 * Runs one read against session_stats when a Single built on it is subscribed, then emits the
 * result through the SingleEmitter. The database comes from the owning SessionTrackerStats, whose
 * lazy db is evaluated here, so the first subscription may be the one that builds it. The query
 * runs on the thread that performs the subscription.
 */
package com.brivirel.android.sessiontracker.stats;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.brivirel.android.sessiontracker.util.ClockHolder;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Date;

// Type 0 emits the date of the first session start, any other type the number of session starts.
public final class SessionStatsQuery implements SingleOnSubscribe {
    /**
     * 0 selects the first-date query, and any other value selects the count.
     */
    public final int queryType;
    public final SessionTrackerStats sessionTrackerStats;

    public SessionStatsQuery(SessionTrackerStats sessionTrackerStats, int queryType) {
        this.queryType = queryType;
        this.sessionTrackerStats = sessionTrackerStats;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        int type = this.queryType;
        int sessionCount = 0;
        SessionTrackerStats sessionTrackerStats = this.sessionTrackerStats;
        switch (type) {
            case 0:
                Date firstSessionStartDate;
                SessionStatsBuilder statsDao = ((SessionStatsDB) sessionTrackerStats.db.getValue()).statsDao();
                // Takes the earliest event_date among rows with session_event 101: ascending order
                // with LIMIT 1 yields the minimum, and no match yields no row.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT event_date FROM session_stats WHERE session_event=101 ORDER BY event_date ASC LIMIT 1", 0);
                ((RoomDatabase) statsDao.db).assertNotSuspendingTransaction();
                Cursor query = DBUtil.query((RoomDatabase) statsDao.db, acquire, false);
                // The cursor is closed and the pooled query released even if reading throws.
                try {
                    firstSessionStartDate = null;
                    if (query.moveToFirst()) {
                        Long eventDate;
                        // event_date is NOT NULL in the schema, but a null read here still ends in
                        // the clock fallback below.
                        if (query.isNull(0)) {
                            eventDate = null;
                        } else {
                            eventDate = Long.valueOf(query.getLong(0));
                        }
                        if (eventDate != null) {
                            firstSessionStartDate = new Date(eventDate.longValue());
                        }
                    }
                } finally {
                    query.close();
                    acquire.release();
                }
                // With no matching row the clock's current date is emitted, so subscribers never
                // receive null.
                if (firstSessionStartDate == null) {
                    firstSessionStartDate = ClockHolder.HOLDER.clock.getDate();
                }
                singleEmitter.onSuccess(firstSessionStartDate);
                return;
            default:
                SessionStatsBuilder countDao = ((SessionStatsDB) sessionTrackerStats.db.getValue()).statsDao();
                RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM session_stats WHERE session_event=101", 0);
                ((RoomDatabase) countDao.db).assertNotSuspendingTransaction();
                Cursor countCursor = DBUtil.query((RoomDatabase) countDao.db, countQuery, false);
                try {
                    // COUNT(*) returns one row even when nothing matches; sessionCount stays 0 if
                    // no row comes back.
                    if (countCursor.moveToFirst()) {
                        sessionCount = countCursor.getInt(0);
                    }
                } finally {
                    countCursor.close();
                    countQuery.release();
                }
                // Adds the count stored in preferences; for example, 3 matching rows and a
                // legacySessionCount of 2 emit 5.
                singleEmitter.onSuccess(Integer.valueOf(sessionCount + sessionTrackerStats.legacySessionCount));
                return;
        }
    }
}
