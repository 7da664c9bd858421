/*
 * Schema delegate that the open helper calls while opening the database file. createAllTables
 * builds the four tables plus room_master_table on a fresh file, dropAllTables removes them for a
 * destructive migration, and onOpen hands the connection to BigFotDatabase_Impl. onValidateSchema
 * compares the live tables with the expected layout one table at a time and reports the first
 * mismatch. Each callback loop reads the list exposed by BigFotDatabase_Impl's static accessors
 * and notifies every registered RoomDatabase.Callback.
 */
package com.brivirel.bigfoot.local.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class BigFotOpenHelperDelegate extends RoomOpenHelper.Delegate {
   /**
    * Database whose connection, invalidation tracker and callbacks this delegate updates.
    */
   public final BigFotDatabase_Impl db;

   public BigFotOpenHelperDelegate(BigFotDatabase_Impl bigFotDatabase) {
      // Schema version 1; the open helper compares it with the file's stored version to decide
      // between creating, migrating or opening as is.
      super(1);
      this.db = bigFotDatabase;
   }

   @Override
   public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `number` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `context` TEXT NOT NULL, PRIMARY KEY(`id`))");
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`id`))");
      // Deleting a session also deletes its events through ON DELETE CASCADE, which takes effect
      // only because onOpen turns foreign keys on.
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `source` TEXT, `is_reported` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`session_id`) REFERENCES `session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
      // The composite key allows each event and series pair once; with NO ACTION, an event or
      // series still referenced here cannot be deleted while foreign keys are on, so link rows
      // must be removed first.
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `seriesEvent` (`eventId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, PRIMARY KEY(`eventId`, `seriesId`), FOREIGN KEY(`eventId`) REFERENCES `event`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`seriesId`) REFERENCES `series`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // Stores the schema identity hash in a single row with a fixed id; RoomOpenHelper reads it
      // back on later opens to check that the file matches this schema.
      supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b44b193b8e752fb9658b731d7ef24717')");
   }

   @Override
   public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
      // IF EXISTS keeps the drops from throwing on a file where some tables were never created.
      supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `session`");
      supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `series`");
      supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `event`");
      supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `seriesEvent`");
      // Destructive-migration callbacks run after the drops, before the open helper rebuilds the
      // tables with createAllTables.
      List callbacks = BigFotDatabase_Impl.getDropCallbacks(this.db);
      // Skipped when no callback list has been set on the database.
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while (iterator.hasNext()) {
            ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(supportSQLiteDatabase);
         }
      }
   }

   @Override
   public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
      // Runs after createAllTables on a new file, so callbacks see the empty tables already in
      // place.
      List callbacks = BigFotDatabase_Impl.getCreateCallbacks(this.db);
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while (iterator.hasNext()) {
            ((RoomDatabase.Callback) iterator.next()).onCreate(supportSQLiteDatabase);
         }
      }
   }

   @Override
   public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
      BigFotDatabase_Impl impl = this.db;
      // The connection is set first so the database object can use it. Foreign keys are enabled
      // per connection because SQLite starts with them off. The invalidation tracker is set up
      // before the user open callbacks so that queries they run are tracked.
      BigFotDatabase_Impl.setDatabase(impl, supportSQLiteDatabase);
      supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
      BigFotDatabase_Impl.initInvalidationTracker(impl, supportSQLiteDatabase);
      List callbacks = BigFotDatabase_Impl.getOpenCallbacks(impl);
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while (iterator.hasNext()) {
            ((RoomDatabase.Callback) iterator.next()).onOpen(supportSQLiteDatabase);
         }
      }
   }

   @Override
   public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
      // Removes Room's FTS sync triggers before migrations run; this schema declares no FTS
      // tables.
      DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
   }

   @Override
   public final void onPostMigrate(SupportSQLiteDatabase database) {
   }

   @Override
   public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
      HashMap sessionColumns = new HashMap(6);
      // In each Column, the third argument marks NOT NULL and the fourth gives the column's
      // position in the primary key, with 0 for columns outside it, so only id is a key column
      // here.
      sessionColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
      sessionColumns.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
      // false marks end_date as nullable, matching its missing NOT NULL in createAllTables.
      sessionColumns.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, 1));
      sessionColumns.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
      sessionColumns.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
      sessionColumns.put("context", new TableInfo.Column("context", "TEXT", true, 0, null, 1));
      HashSet sessionForeignKeys = new HashSet(0);
      HashSet sessionIndices = new HashSet(0);
      TableInfo sessionInfo = new TableInfo("session", sessionColumns, sessionForeignKeys, sessionIndices);
      // Reads the real columns, foreign keys and indices from the file. TableInfo equality
      // compares all of them, and a mismatch returns at once with both layouts in the message, so
      // later tables are not checked.
      TableInfo sessionFound = TableInfo.read(database, "session");
      if (!sessionInfo.equals(sessionFound)) {
         return new RoomOpenHelper.ValidationResult(false,
               "session(com.brivirel.bigfoot.local.db.session.UserSessionEntity).\n Expected:\n"
                     + sessionInfo + "\n Found:\n" + sessionFound);
      } else {
         HashMap seriesColumns = new HashMap(5);
         seriesColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
         seriesColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
         seriesColumns.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
         seriesColumns.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
         seriesColumns.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
         HashSet seriesForeignKeys = new HashSet(0);
         HashSet seriesIndices = new HashSet(0);
         TableInfo seriesInfo = new TableInfo("series", seriesColumns, seriesForeignKeys, seriesIndices);
         TableInfo seriesFound = TableInfo.read(database, "series");
         if (!seriesInfo.equals(seriesFound)) {
            return new RoomOpenHelper.ValidationResult(false,
                  "series(com.brivirel.bigfoot.local.db.session.SeriesEntity).\n Expected:\n"
                        + seriesInfo + "\n Found:\n" + seriesFound);
         } else {
            HashMap eventColumns = new HashMap(8);
            eventColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            eventColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            eventColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
            eventColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            // source is the only nullable event column, as in the CREATE statement.
            eventColumns.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
            eventColumns.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
            eventColumns.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, 1));
            eventColumns.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
            HashSet eventForeignKeys = new HashSet(1);
            // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
            // action, the local columns and the referenced columns, mirroring the cascade on
            // session_id.
            eventForeignKeys.add(new TableInfo.ForeignKey("session", "CASCADE", "NO ACTION", Arrays.asList("session_id"), Arrays.asList("id")));
            HashSet eventIndices = new HashSet(0);
            TableInfo eventInfo = new TableInfo("event", eventColumns, eventForeignKeys, eventIndices);
            TableInfo eventFound = TableInfo.read(database, "event");
            if (!eventInfo.equals(eventFound)) {
               return new RoomOpenHelper.ValidationResult(false,
                     "event(com.brivirel.bigfoot.local.db.session.EventEntity).\n Expected:\n"
                           + eventInfo + "\n Found:\n" + eventFound);
            } else {
               HashMap seriesEventColumns = new HashMap(2);
               seriesEventColumns.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, 1));
               // Positions 1 and 2 describe the composite primary key as eventId then seriesId.
               seriesEventColumns.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 2, null, 1));
               HashSet seriesEventForeignKeys = new HashSet(2);
               seriesEventForeignKeys.add(new TableInfo.ForeignKey("event", "NO ACTION", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
               seriesEventForeignKeys.add(new TableInfo.ForeignKey("series", "NO ACTION", "NO ACTION", Arrays.asList("seriesId"), Arrays.asList("id")));
               HashSet seriesEventIndices = new HashSet(0);
               TableInfo seriesEventInfo = new TableInfo("seriesEvent", seriesEventColumns, seriesEventForeignKeys, seriesEventIndices);
               TableInfo seriesEventFound = TableInfo.read(database, "seriesEvent");
               if (!seriesEventInfo.equals(seriesEventFound)) {
                  return new RoomOpenHelper.ValidationResult(false,
                        "seriesEvent(com.brivirel.bigfoot.local.db.session.SeriesEvent).\n Expected:\n"
                              + seriesEventInfo + "\n Found:\n" + seriesEventFound);
               } else {
                  // Reached only when all four tables match, so no message is needed.
                  return new RoomOpenHelper.ValidationResult(true, null);
               }
            }
         }
      }
   }
}
