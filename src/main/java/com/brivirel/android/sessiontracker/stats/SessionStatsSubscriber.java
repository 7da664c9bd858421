/*
 * Query task that emits exactly one value to the emitter, chosen by queryType. For 0 it emits the
 * date of the earliest session_stats row whose session_event is 101. Any other value emits the
 * number of such rows plus the tracker's legacySessionCount. Both branches reach the DAO through
 * the tracker's lazily built database and close the cursor and release the query before emitting.
 */
package com.brivirel.android.sessiontracker.stats;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.brivirel.android.sessiontracker.util.SessionClockHolder;

import io.reactivex.p_2;
import io.reactivex.r_2;

import java.util.Date;

public final class SessionStatsSubscriber implements r_2 {
   // 0 emits the first session date, anything else the session count
   public final int queryType;
   /**
    * Supplies the database and the legacy count that the count branch adds.
    */
   public final SessionStatsTracker tracker;

   public SessionStatsSubscriber(SessionStatsTracker tracker, int queryType) {
      this.queryType = queryType;
      this.tracker = tracker;
   }

   @Override
   public final void if_(p_2 emitter) {
      int queryType = this.queryType;
      SessionStatsTracker tracker = this.tracker;
      Date firstDate = null;
      switch(queryType) {
      case 0:
         SessionStatsDao dao = ((SessionStatsDB) tracker.dbLazy.getValue()).getSessionEventDao();
         RoomSQLiteQuery query = RoomSQLiteQuery.case_(0, "SELECT event_date FROM session_stats WHERE session_event=101 ORDER BY event_date ASC LIMIT 1");
         ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
         Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false);

         try {
            // When no row matches or its date is NULL, firstDate stays null.
            if (cursor.moveToFirst()) {
               Long timestamp;
               if (cursor.isNull(0)) {
                  timestamp = null;
               } else {
                  timestamp = cursor.getLong(0);
               }

               dao.converter.getClass();
               if (timestamp != null) {
                  firstDate = new Date(timestamp);
               }
            }
         } finally {
            cursor.close();
            query.release();
         }

         Date result = firstDate;
         // Falls back to the shared clock's current date, so the emitted value is never null.
         if (firstDate == null) {
            result = SessionClockHolder.clock.getCurrentDate();
         }

         emitter.onSuccess(result);
         break;
      default:
         SessionStatsDao countDao = ((SessionStatsDB) tracker.dbLazy.getValue()).getSessionEventDao();
         RoomSQLiteQuery countQuery = RoomSQLiteQuery.case_(0, "SELECT COUNT(*) FROM session_stats WHERE session_event=101");
         ((RoomDatabase) countDao.database).assertNotSuspendingTransaction();
         Cursor countCursor = DBUtil.query((RoomDatabase) countDao.database, countQuery, false);

         int count;
         // The break skips the zero default when a row is read; the finally block still closes the
         // cursor and releases the query first.
         label104: {
            try {
               if (countCursor.moveToFirst()) {
                  count = countCursor.getInt(0);
                  break label104;
               }
            } finally {
               countCursor.close();
               countQuery.release();
            }

            count = 0;
         }

         // Example: with legacySessionCount 3 and five matching rows, the emitter receives 8.
         emitter.onSuccess(tracker.legacySessionCount + count);
         break;
      }

   }
}
