/*
 * Room open-helper delegate for a database with two tables, session_stats and
 * session_trigger_model. createAllTables writes the schema and the master-table row.
 * onValidateSchema rebuilds the same schema as TableInfo objects and compares it with what is on
 * disk. dropAllTables removes both tables and reports a destructive migration to the callbacks,
 * and onOpen stores the open database on the SessionStatsDB_Impl instance and sets up its
 * invalidation tracker before callbacks run. The CREATE statements and the column maps in
 * onValidateSchema describe the same schema and must be changed together.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class SessionStatsOpenHelperDelegate extends RoomOpenHelper.Delegate {
  /**
   * Owning database; the lifecycle methods below read its callback list and write its mDatabase
   * field.
   */
  public final SessionStatsDB_Impl db;

  public SessionStatsOpenHelperDelegate(final SessionStatsDB_Impl _db) {
    super(1);
    this.db = _db;
  }

  @Override
  public final void createAllTables(final FrameworkSQLiteDatabase _db) {
    // Every column is NOT NULL; _id is an autoincrementing integer key, so SQLite assigns it when
    // an insert leaves it out.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `session_stats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_date` INTEGER NOT NULL, `session_event` INTEGER NOT NULL)");
    // tag is the sole primary key, so two rows can never share a tag; a duplicate insert's outcome
    // depends on the conflict clause of the statement used.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `session_trigger_model` (`tag` TEXT NOT NULL, `group` TEXT NOT NULL, `start_offset` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `repeat_count` INTEGER NOT NULL, `repeat_mode` INTEGER NOT NULL, `consumed_count` INTEGER NOT NULL, `last_consumed_value` INTEGER NOT NULL, `interval_unit` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single master row under the fixed id and overwrites its identity
    // hash on each call instead of failing.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a37d137931c79cd7b0c3c45429662462')");
  }

  @Override
  public final void dropAllTables(final FrameworkSQLiteDatabase _db) {
    // Only the two entity tables are dropped; room_master_table is left in place.
    _db.execSQL("DROP TABLE IF EXISTS `session_stats`");
    _db.execSQL("DROP TABLE IF EXISTS `session_trigger_model`");
    // Callbacks are only walked when the list exists; each is told of the destructive migration.
    final List<? extends RoomDatabase.Callback> _callbacks = db.mCallbacks;
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public final void for_() {
    final List<? extends RoomDatabase.Callback> _callbacks = db.mCallbacks;
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.getClass();
      }
    }
  }

  @Override
  public final void onOpen(final FrameworkSQLiteDatabase _db) {
    // The handle is stored before the invalidation tracker is initialised and before any
    // callback's onOpen, so both run with mDatabase already set.
    db.mDatabase = _db;
    db.internalInitInvalidationTracker(_db);
    final List<? extends RoomDatabase.Callback> _callbacks = db.mCallbacks;
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(_db);
      }
    }
  }

  @Override
  public final void onPreMigrate(final FrameworkSQLiteDatabase _db) {
    // Room's helper removes FTS sync triggers before any migration step runs.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public final void try_() {
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(final FrameworkSQLiteDatabase _db) {
    // Expected shape of session_stats; the first Column argument is 1 only for _id and 0 for the
    // others, matching the PRIMARY KEY in the CREATE statement.
    final HashMap<String, TableInfo.Column> _columnsSessionStats = new HashMap<String, TableInfo.Column>(3);
    _columnsSessionStats.put("_id", new TableInfo.Column(1, "_id", "INTEGER", null, true, 1));
    _columnsSessionStats.put("event_date", new TableInfo.Column(0, "event_date", "INTEGER", null, true, 1));
    _columnsSessionStats.put("session_event", new TableInfo.Column(0, "session_event", "INTEGER", null, true, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSessionStats = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSessionStats = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSessionStats = new TableInfo("session_stats", _columnsSessionStats, _foreignKeysSessionStats, _indicesSessionStats);
    final TableInfo _existingSessionStats = TableInfo.read(_db, "session_stats");
    // TableInfo.read loads the live schema; any difference in columns, foreign keys or indices
    // fails validation, with a message giving both the expected and the found descriptions.
    if (!_infoSessionStats.equals(_existingSessionStats)) {
      return new RoomOpenHelper.ValidationResult(false, "session_stats(com.brivirel.android.sessiontracker.stats.SessionEvent).\n"
              + " Expected:\n" + _infoSessionStats + "\n"
              + " Found:\n" + _existingSessionStats);
    }
    // Nine columns as in the CREATE statement, with only tag carrying the primary-key flag.
    final HashMap<String, TableInfo.Column> _columnsSessionTriggerModel = new HashMap<String, TableInfo.Column>(9);
    _columnsSessionTriggerModel.put("tag", new TableInfo.Column(1, "tag", "TEXT", null, true, 1));
    _columnsSessionTriggerModel.put("group", new TableInfo.Column(0, "group", "TEXT", null, true, 1));
    _columnsSessionTriggerModel.put("start_offset", new TableInfo.Column(0, "start_offset", "INTEGER", null, true, 1));
    _columnsSessionTriggerModel.put("interval", new TableInfo.Column(0, "interval", "INTEGER", null, true, 1));
    _columnsSessionTriggerModel.put("repeat_count", new TableInfo.Column(0, "repeat_count", "INTEGER", null, true, 1));
    _columnsSessionTriggerModel.put("repeat_mode", new TableInfo.Column(0, "repeat_mode", "INTEGER", null, true, 1));
    _columnsSessionTriggerModel.put("consumed_count", new TableInfo.Column(0, "consumed_count", "INTEGER", null, true, 1));
    _columnsSessionTriggerModel.put("last_consumed_value", new TableInfo.Column(0, "last_consumed_value", "INTEGER", null, true, 1));
    _columnsSessionTriggerModel.put("interval_unit", new TableInfo.Column(0, "interval_unit", "INTEGER", null, true, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSessionTriggerModel = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSessionTriggerModel = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSessionTriggerModel = new TableInfo("session_trigger_model", _columnsSessionTriggerModel, _foreignKeysSessionTriggerModel, _indicesSessionTriggerModel);
    final TableInfo _existingSessionTriggerModel = TableInfo.read(_db, "session_trigger_model");
    // Reached only after session_stats passes, so a failure report names at most one table.
    if (!_infoSessionTriggerModel.equals(_existingSessionTriggerModel)) {
      return new RoomOpenHelper.ValidationResult(false, "session_trigger_model(com.brivirel.android.sessiontracker.trigger.SessionTriggerModel).\n"
              + " Expected:\n" + _infoSessionTriggerModel + "\n"
              + " Found:\n" + _existingSessionTriggerModel);
    }
    // Both tables matched their expected shape.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
