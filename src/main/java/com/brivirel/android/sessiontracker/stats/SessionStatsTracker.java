/*
 * Records session events and settles session triggers against registered listeners. The
 * constructor fixes the dispatchers and builds the database lazily through dbLazy. It reads
 * legacySessionCount from shared preferences immediately and uses 0 when the key is missing.
 * consumeTrigger lets at most one listener accept a trigger and stores the updated model through
 * the trigger DAO, while putSessionEvent passes the write to a block with the IO dispatcher.
 * startOfDay truncates a date using the shared clock's calendar.
 */
package com.brivirel.android.sessiontracker.stats;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.brivirel.android.sessiontracker.trigger.SessionTrigger;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerModel;
import com.brivirel.android.sessiontracker.util.SessionClockHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.v1;

@SuppressWarnings("unused")
public final class SessionStatsTracker implements SessionEventStore {
   public v1 job;
   public final Context context;
   public int version;
   public final SessionStatsApi store;
   public final CoroutineDispatcher mainDispatcher;
   public final CoroutineDispatcher ioDispatcher;
   public final Lazy dbLazy;
   /**
    * Copy-on-write list, so iteration in consumeTrigger works on a snapshot and is not disturbed
    * by concurrent adds or removes.
    */
   public final CopyOnWriteArrayList listeners;
   public final int legacySessionCount;

   public SessionStatsTracker(Context context, int version) {
      DefaultSessionStats defaultStats = new DefaultSessionStats();
      DefaultScheduler defaultDispatcher = Dispatchers.Default;
      MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
      kotlinx.coroutines.scheduling.d ioDispatcher = Dispatchers.IO;
      this.context = context;
      this.version = version;
      this.store = defaultStats;
      this.mainDispatcher = mainDispatcher;
      this.ioDispatcher = ioDispatcher;
      this.dbLazy = LazyKt.lazy(new SessionTrackerStatsImpl$db$2(this));
      Lazy prefs = LazyKt.lazy(new SessionTrackerStatsImpl$prefs$2(this));
      this.listeners = new CopyOnWriteArrayList();
      // Resolving prefs here reads the preferences during construction, while dbLazy stays unbuilt
      // until first use.
      this.legacySessionCount = ((SharedPreferences) prefs.getValue()).getInt("legacySessionCount", 0);
   }

   // Stores the trigger as consumed once a listener accepts it; one trigger per group
   public final void consumeTrigger(LinkedHashSet consumedGroups, SessionTriggerDao triggerDao, long value, SessionTriggerModel model) {
      // Once a group is in this set, every later model of that group returns here without asking
      // any listener.
      if (consumedGroups.contains(model.group)) {
         return;
      }
      String group = model.group;
      String tag = model.tag;
      SessionTrigger trigger = new SessionTrigger(tag, group, value);
      for (Object listener : this.listeners) {
         androidx.datastore.preferences.protobuf.a_2.extends_(listener);
         SessionTrackerStatsImpl$isConsumed$1 isConsumed = new SessionTrackerStatsImpl$isConsumed$1(listener, trigger, null);
         // The first listener whose check yields true wins, and the method returns after it, so
         // later listeners are never asked.
         if ((Boolean) s.I(this.mainDispatcher, isConsumed)) {
            // Example: a model with consumedCount 2 accepted at value 50 is stored with
            // lastConsumedValue 50 and consumedCount 3.
            model.lastConsumedValue = value;
            model.consumedCount += 1L;
            ((RoomDatabase) triggerDao.database).assertNotSuspendingTransaction();
            ((RoomDatabase) triggerDao.database).beginTransaction();
            // The insert commits only when it completes; endTransaction in finally ends the
            // transaction without committing if insert throws.
            try {
               ((EntityInsertionAdapter) triggerDao.insertionAdapter).insert(model);
               ((RoomDatabase) triggerDao.database).setTransactionSuccessful();
            } finally {
               ((RoomDatabase) triggerDao.database).endTransaction();
            }
            // The group is added only after the model is stored; if no listener accepts, or the
            // insert throws, the group stays open for the next model.
            consumedGroups.add(group);
            return;
         }
      }
   }

   public final void putSessionEvent(int event, Date date) {
      GlobalScope scope = GlobalScope.INSTANCE;
      // The block captures this tracker, the date and the event.
      SessionTrackerStatsImpl$putSessionEvent$1 block = new SessionTrackerStatsImpl$putSessionEvent$1(this, date, event, null);
      s.x(scope, this.ioDispatcher, null, block, 2);
   }

   public static Calendar startOfDay(Date date) {
      Calendar calendar = SessionClockHolder.clock.getCalendar();
      calendar.setTime(date);
      // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; for example
      // 14:35:20.500 becomes 00:00:00.000 on the same day in the calendar's zone.
      calendar.set(11, 0);
      calendar.set(12, 0);
      calendar.set(13, 0);
      calendar.set(14, 0);
      return calendar;
   }
}
