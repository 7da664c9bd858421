/*
 * Holds the state that session tracking shares: the context, a lazily built database, the
 * registered trigger listeners and a session count read from SharedPreferences at construction.
 * consumeTrigger offers a stored trigger to the listeners and, when one accepts it, updates and
 * saves the trigger's model. putSessionEvent passes an event and its date, along with
 * defaultDispatcher, to a further call and does no database work itself. startOfDay is a
 * standalone helper that truncates a date to midnight using the shared clock's calendar.
 */
package com.brivirel.android.sessiontracker.stats;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.brivirel.android.sessiontracker.trigger.SessionTrigger;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerModel;
import com.brivirel.android.sessiontracker.util.ClockHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.internal.p_2;
import kotlinx.coroutines.m0;
import kotlinx.coroutines.w1;
import kotlinx.coroutines.y;
import kotlinx.coroutines.z0;

public final class SessionTrackerStats {

    public final Context context;

    public int sessionCount;

    public final SessionStatsStore stats;

    public final y mainDispatcher;

    public final y defaultDispatcher;

    /**
     * Evaluated on the first getValue, for example in SessionStatsQuery, so constructing this
     * object does not open the database.
     */
    public final Lazy db;

    /**
     * Copy-on-write, so consumeTrigger iterates a snapshot, and listeners can be added or removed
     * meanwhile without ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;

    // Session count stored by an earlier version, added to the counted sessions.
    public final int legacySessionCount;

    public w1 job;

    public SessionTrackerStats(Context context, int sessionCount) {
        this.context = context;
        this.sessionCount = sessionCount;
        this.stats = new DefaultSessionStatsStore();
        this.mainDispatcher = p_2.do_;
        this.defaultDispatcher = m0.for_;
        this.db = LazyKt.lazy(
                new SessionTrackerStatsImpl$db$2(this));
        Lazy prefs = LazyKt.lazy(new SessionTrackerStatsImpl$prefs$2(this));
        this.listeners = new CopyOnWriteArrayList();
        // Unlike db, the preferences lazy is resolved right away, with context already assigned; a
        // missing key gives 0.
        SharedPreferences preferences = (SharedPreferences) prefs.getValue();
        this.legacySessionCount = preferences.getInt("legacySessionCount", 0);
    }


    /**
     * Uses a calendar from the shared clock, so that calendar's time zone decides where midnight
     * falls; for example, 15:42:07.250 becomes 00:00:00.000 on the same day.
     */
    public static Calendar startOfDay(Date date) {
        Calendar calendar = ClockHolder.HOLDER.clock.getCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // Offers the trigger to the listeners; once one consumes it, the model is updated and stored
    // and its group is marked as handled.
    public final void consumeTrigger(LinkedHashSet<String> set, SessionTriggerDao sessionTriggerDao, long timestamp, SessionTriggerModel model) {
        // set holds the groups already consumed during this pass, so each set lets at most one
        // trigger per group be consumed.
        if (set.contains(model.getGroup())) {
            return;
        }
        Object obj = new SessionTrigger(model.getTag(), model.getGroup(), timestamp);
        Iterator iterator = this.listeners.iterator();
        // Listeners are asked in order until one reports the trigger consumed; if none does, the
        // method returns with the model, the table and set all unchanged.
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            Object listener = iterator.next();
            boolean consumed = (boolean) com.google.android.exoplayer2.upstream.p_2.m(mainDispatcher, new SessionTrackerStatsImpl$isConsumed$1(listener, (SessionTrigger) obj, null));
            if (consumed) {
                break;
            }
        }
        // timestamp becomes the last consumed value, and the count rises by one, for example from
        // 2 to 3, before the model is written.
        model.setLastConsumedValue(timestamp);
        long consumedCount = model.getConsumedCount() + 1L;
        model.setConsumedCount(consumedCount);
        ((RoomDatabase) sessionTriggerDao.db).assertNotSuspendingTransaction();
        ((RoomDatabase) sessionTriggerDao.db).beginTransaction();
        // The insert runs in its own transaction, which is ended even if the insert throws; in
        // that case set.add is never reached, so the group stays unmarked.
        try {
            ((EntityInsertionAdapter) sessionTriggerDao.insertionAdapter).insert(model);
            ((RoomDatabase) sessionTriggerDao.db).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) sessionTriggerDao.db).endTransaction();
        }
        set.add(model.getGroup());
    }

    public final void putSessionEvent(int event, Date date) {
        // Passes defaultDispatcher and a SessionTrackerStatsImpl$putSessionEvent$1 built from
        // this, date and event to that call, then returns.
        com.google.android.exoplayer2.upstream.p_2.b(z0.do_, this.defaultDispatcher, null,
                new SessionTrackerStatsImpl$putSessionEvent$1(this, date, event, null),
                2);
    }
}
