/*
 * Creates, drops, checks and opens the SQLite schema behind SessionStatsDB_Impl, which hands an
 * instance of this delegate to RoomOpenHelper in createOpenHelper. The schema has two tables,
 * session_stats and session_trigger_model, plus room_master_table, which holds the same identity
 * hash string that RoomOpenHelper is given. The create, drop and open hooks relay to the Room
 * callbacks, which they read from the database object through its static accessors. onOpen
 * attaches the opened database to that object before anything else runs. onValidateSchema rebuilds
 * the expected table descriptions and compares them with what SQLite reports for the file.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionStatsDBCallback extends RoomOpenHelper.Delegate {

    // Room instance whose callback list this delegate reads and whose database field onOpen sets.
    public final SessionStatsDB_Impl db;

    public SessionStatsDBCallback(SessionStatsDB_Impl db) {
        // The tables described below form schema version 1, the version handed to
        // RoomOpenHelper.Delegate.
        super(1);
        this.db = db;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes re-running creation harmless on a file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_stats` (`_id` INTEGER PRIMARY KEY "
                + "AUTOINCREMENT NOT NULL, `event_date` INTEGER NOT NULL, `session_event` INTEGER "
                + "NOT NULL)");
        // tag alone is the primary key, so there is one row per tag; backticks let the SQL keyword
        // group serve as a column name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_trigger_model` (`tag` TEXT NOT NULL, `group` "
                + "TEXT NOT NULL, `start_offset` INTEGER NOT NULL, `interval` INTEGER NOT NULL, "
                + "`repeat_count` INTEGER NOT NULL, `repeat_mode` INTEGER NOT NULL, "
                + "`consumed_count` INTEGER NOT NULL, `last_consumed_value` INTEGER NOT NULL, "
                + "`interval_unit` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                + "identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, and its hash is the same string passed
        // to RoomOpenHelper in createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES"
                + "(42, 'a37d137931c79cd7b0c3c45429662462')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped, so room_master_table stays; the callbacks hear
        // of the destructive migration only after both drops.
        _db.execSQL("DROP TABLE IF EXISTS `session_stats`");
        _db.execSQL("DROP TABLE IF EXISTS `session_trigger_model`");
        List<? extends RoomDatabase.Callback> _callbacks = SessionStatsDB_Impl.getOnDropCallbacks(db);
        // All three accessors return the same mCallbacks list, and null means there are no
        // callbacks to run.
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        List<? extends RoomDatabase.Callback> _callbacks = SessionStatsDB_Impl.getOnCreateCallbacks(db);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onCreate(_db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // Attached first, so the invalidation tracker setup and the onOpen callbacks find the Room
        // instance already holding this database.
        SessionStatsDB_Impl.setDatabase(db, _db);
        db.internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> _callbacks = SessionStatsDB_Impl.getOnOpenCallbacks(db);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onOpen(_db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, type affinity, not-null flag and primary-key position, where 1
        // marks _id as the only key column and 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsSessionStats = new HashMap<String, TableInfo.Column>(3);
        _columnsSessionStats.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStats.put("event_date", new TableInfo.Column("event_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionStats.put("session_event", new TableInfo.Column("session_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionStats = new TableInfo("session_stats", _columnsSessionStats, _foreignKeysSessionStats, _indicesSessionStats);
        final TableInfo _existingSessionStats = TableInfo.read(_db, "session_stats");
        // Returns at the first mismatching table, so session_trigger_model is not checked once
        // session_stats differs; the message carries both the expected and the found description.
        if (! _infoSessionStats.equals(_existingSessionStats)) {
            return new RoomOpenHelper.ValidationResult(false, "session_stats(com.brivirel.android.sessiontracker.stats.SessionEvent).\n"
                    + " Expected:\n" + _infoSessionStats + "\n"
                    + " Found:\n" + _existingSessionStats);
        }
        // Nine columns, all NOT NULL, with tag alone at key position 1, matching the CREATE
        // statement in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSessionTriggerModel = new HashMap<String, TableInfo.Column>(9);
        _columnsSessionTriggerModel.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("start_offset", new TableInfo.Column("start_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("repeat_count", new TableInfo.Column("repeat_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("repeat_mode", new TableInfo.Column("repeat_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("consumed_count", new TableInfo.Column("consumed_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("last_consumed_value", new TableInfo.Column("last_consumed_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionTriggerModel.put("interval_unit", new TableInfo.Column("interval_unit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionTriggerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionTriggerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionTriggerModel = new TableInfo("session_trigger_model", _columnsSessionTriggerModel, _foreignKeysSessionTriggerModel, _indicesSessionTriggerModel);
        final TableInfo _existingSessionTriggerModel = TableInfo.read(_db, "session_trigger_model");
        if (! _infoSessionTriggerModel.equals(_existingSessionTriggerModel)) {
            return new RoomOpenHelper.ValidationResult(false, "session_trigger_model(com.brivirel.android.sessiontracker.trigger.SessionTriggerModel).\n"
                    + " Expected:\n" + _infoSessionTriggerModel + "\n"
                    + " Found:\n" + _existingSessionTriggerModel);
        }
        // Reached only when both tables match exactly, including having no foreign keys and no
        // indices.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
