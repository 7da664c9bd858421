/*
 * Builds the app's Room database under a fixed file name and keeps its DAOs behind lazily
 * evaluated holders, so each DAO lookup runs on first use rather than in the constructor. Only the
 * session DAO has a getter here.
 */
package com.brivirel.bigfoot.local.db;

import android.app.Application;

import androidx.room.Room;

import com.brivirel.bigfoot.local.db.session.SessionDao;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DatabaseManager {
   public final BigFotDatabase database;
   public final Lazy sessionDaoLazy;
   public final Lazy eventDaoLazy;
   public final Lazy seriesDaoLazy;
   public final Lazy seriesEventDaoLazy;

   public DatabaseManager(Application application) {
      // Room locates the generated BigFotDatabase_Impl for this class; build() does not open the
      // file, which happens on the first query.
      this.database = Room.databaseBuilder(application, BigFotDatabase.class, "bigfoot_database.db").build();
      this.sessionDaoLazy = LazyKt.lazy(new DatabaseManager$sessionDao$2(this));
      this.eventDaoLazy = LazyKt.lazy(new DatabaseManager$eventDao$2(this));
      this.seriesDaoLazy = LazyKt.lazy(new DatabaseManager$seriesDao$2(this));
      this.seriesEventDaoLazy = LazyKt.lazy(new DatabaseManager$seriesEventDao$2(this));
   }

   public final SessionDao getSessionDao() {
      // The cast is needed because the Lazy holder is untyped; the first call evaluates the holder
      // and later calls reuse its value.
      return (SessionDao) this.sessionDaoLazy.getValue();
   }
}
