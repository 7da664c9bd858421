/*
 * Room database implementation for the session, series, event and seriesEvent tables.
 * createOpenHelper wires a BigFotOpenHelperDelegate into the platform open helper, and that
 * delegate calls back through the static accessors at the end of the class to hand over the open
 * connection and start change tracking. The four DAO getters each build one DAO per database
 * instance on first use. clearAllTables empties every table in one transaction and then compacts
 * the file.
 */
package com.brivirel.bigfoot.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.bigfoot.local.db.session.SeriesDao;
import com.brivirel.bigfoot.local.db.session.SeriesEventDao;
import com.brivirel.bigfoot.local.db.session.SessionDao;
import com.brivirel.bigfoot.local.db.session.SessionRelationDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BigFotDatabase_Impl extends BigFotDatabase {
   /**
    * Volatile so that the unlocked first check in each getter sees a DAO fully published by
    * another thread; each field stays null until its getter is first called.
    */
   public volatile SessionDao sessionDao;
   public volatile SessionRelationDao eventDao;
   public volatile SeriesDao seriesDao;
   public volatile SeriesEventDao seriesEventDao;

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // RoomOpenHelper compares the two hash strings with the identity stored in the database file
      // to detect a file whose schema does not match; the first one is the value createAllTables
      // writes into room_master_table.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new BigFotOpenHelperDelegate(this), "b44b193b8e752fb9658b731d7ef24717", "00ecf62e9f8799de43d1bb003a1870ee");
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
      SupportSQLiteOpenHelper helper = configuration.sqliteOpenHelperFactory.create(helperConfiguration);
      return helper;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // There are no FTS shadow tables and no views, so change notifications cover only the four
      // named tables.
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      String sessionTable = "session";
      String seriesTable = "series";
      String eventTable = "event";
      return new InvalidationTracker(this, shadowTablesMap, viewTables, sessionTable, seriesTable, eventTable, "seriesEvent");
   }

   @Override
   public final void clearAllTables() {
      // Throws when called on the main thread, since the deletes and VACUUM block on disk I/O.
      super.assertNotMainThread();
      SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // Foreign-key checks are held until commit, so deleting session and series before the
         // seriesEvent and event rows that point at them does not fail partway through.
         database.execSQL("PRAGMA defer_foreign_keys = TRUE");
         database.execSQL("DELETE FROM `session`");
         database.execSQL("DELETE FROM `seriesEvent`");
         database.execSQL("DELETE FROM `series`");
         database.execSQL("DELETE FROM `event`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs after endTransaction so the checkpoint works on committed data; VACUUM cannot run
         // inside a transaction, so it is skipped when this call was nested in an outer
         // transaction that is still open.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final Map getRequiredTypeConverters() {
      // Each DAO maps to an empty list, so none of them needs a type converter.
      HashMap converters = new HashMap();
      converters.put(SessionDao.class, Collections.emptyList());
      converters.put(SessionRelationDao.class, Collections.emptyList());
      converters.put(SeriesDao.class, Collections.emptyList());
      converters.put(SeriesEventDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      // No auto-migrations are declared, which matches the empty spec set above.
      return new ArrayList();
   }

   @Override
   public final SessionDao sessionDao() {
      if (this.sessionDao != null) {
         return this.sessionDao;
      }
      SessionDao dao;
      // The lock is taken only while the field is null, and the second check stops two racing
      // threads from each building a DAO, so every caller gets the same instance.
      synchronized (this) {
         if (this.sessionDao == null) {
            this.sessionDao = new SessionDao(this);
         }
         dao = this.sessionDao;
      }
      return dao;
   }

   @Override
   public final SessionRelationDao eventDao() {
      if (this.eventDao != null) {
         return this.eventDao;
      }
      SessionRelationDao dao;
      synchronized (this) {
         if (this.eventDao == null) {
            this.eventDao = new SessionRelationDao(this);
         }
         dao = this.eventDao;
      }
      return dao;
   }

   @Override
   public final SeriesDao seriesDao() {
      if (this.seriesDao != null) {
         return this.seriesDao;
      }
      SeriesDao dao;
      synchronized (this) {
         if (this.seriesDao == null) {
            this.seriesDao = new SeriesDao(this);
         }
         dao = this.seriesDao;
      }
      return dao;
   }

   @Override
   public final SeriesEventDao seriesEventDao() {
      if (this.seriesEventDao != null) {
         return this.seriesEventDao;
      }
      SeriesEventDao dao;
      synchronized (this) {
         if (this.seriesEventDao == null) {
            this.seriesEventDao = new SeriesEventDao(this);
         }
         dao = this.seriesEventDao;
      }
      return dao;
   }

   // Accessors used by BigFotOpenHelperDelegate.
   public static List getOpenCallbacks(BigFotDatabase_Impl impl) {
      // All three callback accessors return the same inherited list, so one registered Callback
      // receives create, open and destructive-migration events.
      return impl.mCallbacks;
   }

   public static List getDropCallbacks(BigFotDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getCreateCallbacks(BigFotDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static void setDatabase(BigFotDatabase_Impl impl, SupportSQLiteDatabase database) {
      // Stores the connection in the inherited field that the base class reads its database from.
      impl.mDatabase = database;
   }

   public static void initInvalidationTracker(BigFotDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.internalInitInvalidationTracker(database);
   }
}
