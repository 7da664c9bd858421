/*
 * Supplies RoomOpenHelper with the schema steps for version 1 of the session, version and event
 * tables. These cover creating and dropping them, setup on each open, and a check that the tables
 * on disk match the expected columns and keys. onOpen must run before the database is used, since
 * it hands the connection to Am4Database_Impl, switches on foreign keys and starts the
 * invalidation tracker.
 */
package com.brivirel.am4.core.local.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

final public class Am4OpenHelperDelegate extends RoomOpenHelper.Delegate {

    public final Am4Database_Impl database;

    public Am4OpenHelperDelegate(Am4Database_Impl db) {
        // Schema version 1; RoomOpenHelper compares it with the stored version to decide whether
        // to create, migrate or just open.
        super(1);
        this.database = db;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // Each session belongs to a version row through version_number. Deleting a version
        // cascades to its sessions and, through event.session_id, on to their events.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `number_in_app` INTEGER NOT NULL, `number_in_version` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `version_number` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`version_number`) REFERENCES `version`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Creating session before version is allowed, because SQLite checks foreign keys only when
        // rows change, not when tables are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `version` (`number` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`session_id`) REFERENCES `session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which must equal the first hash given to RoomOpenHelper
        // in Am4Database_Impl.createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ddac960db820313cee9472db73d606b')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `session`");
        _db.execSQL("DROP TABLE IF EXISTS `version`");
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        // Each callback is only touched with getClass, so nothing on it is called while the tables
        // are dropped; onCreate does the same.
        List<RoomDatabase.Callback> _callbacks = Am4Database_Impl.getCallbacksForDrop(database);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        List<RoomDatabase.Callback> _callbacks = Am4Database_Impl.getCallbacksForCreate(database);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.getClass();
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // The connection is installed on the database first so that the tracker and the open
        // callbacks below work against it.
        Am4Database_Impl.setDatabase(database, _db);
        // SQLite leaves foreign keys off on each new connection, so this must run on every open
        // for the CASCADE clauses to take effect.
        _db.execSQL("PRAGMA foreign_keys = ON");
        Am4Database_Impl.initInvalidationTracker(database, _db);
        List<RoomDatabase.Callback> _callbacks = Am4Database_Impl.getCallbacksForOpen(database);
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onOpen(_db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(
            SupportSQLiteDatabase _db) {
        // Each table is checked the same way. The expected TableInfo is built from columns,
        // foreign keys and indices, TableInfo.read loads what is on disk, and the first table that
        // differs ends validation with a message holding both. Column arguments are name, type,
        // not-null, primary-key position, default and origin; end_date is the only column here
        // that may be null, matching its lack of NOT NULL above.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<>(7);
        _columnsSession.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSession.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
        _columnsSession.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, 1));
        _columnsSession.put("number_in_app", new TableInfo.Column("number_in_app", "INTEGER", true, 0, null, 1));
        _columnsSession.put("number_in_version", new TableInfo.Column("number_in_version", "INTEGER", true, 0, null, 1));
        _columnsSession.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
        _columnsSession.put("version_number", new TableInfo.Column("version_number", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<>(1);
        // Arguments are the parent table, on-delete, on-update, child columns and parent columns,
        // so this mirrors ON DELETE CASCADE ON UPDATE NO ACTION on version_number.
        _foreignKeysSession.add(new TableInfo.ForeignKey("version", "CASCADE", "NO ACTION", Arrays.asList("version_number"), Arrays.asList("number")));
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, "session");
        if (!_infoSession.equals(_existingSession)) {
            // An invalid result makes RoomOpenHelper fail with this message instead of opening the
            // database.
            return new RoomOpenHelper.ValidationResult(false, "session(com.brivirel.am4.core.local.db.session.UserSessionEntity).\n"
                    + " Expected:\n" + _infoSession + "\n"
                    + " Found:\n" + _existingSession);
        }
        final HashMap<String, TableInfo.Column> _columnsVersion = new HashMap<>(2);
        _columnsVersion.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        _columnsVersion.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersion = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesVersion = new HashSet<>(0);
        final TableInfo _infoVersion = new TableInfo("version", _columnsVersion, _foreignKeysVersion, _indicesVersion);
        final TableInfo _existingVersion = TableInfo.read(_db, "version");
        if (!_infoVersion.equals(_existingVersion)) {
            return new RoomOpenHelper.ValidationResult(false, "version(com.brivirel.am4.core.local.db.session.VersionEntity).\n"
                    + " Expected:\n" + _infoVersion + "\n"
                    + " Found:\n" + _existingVersion);
        }
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<>(6);
        _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsEvent.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, 1));
        _columnsEvent.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<>(1);
        // Events depend on sessions in the same way that sessions depend on versions.
        _foreignKeysEvent.add(new TableInfo.ForeignKey("session", "CASCADE", "NO ACTION", Arrays.asList("session_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "event");
        if (!_infoEvent.equals(_existingEvent)) {
            return new RoomOpenHelper.ValidationResult(false, "event(com.brivirel.am4.core.local.db.session.EventEntity).\n"
                    + " Expected:\n" + _infoEvent + "\n"
                    + " Found:\n" + _existingEvent);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
