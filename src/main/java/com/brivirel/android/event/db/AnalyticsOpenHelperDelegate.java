/*
 * Supplies RoomOpenHelper with the schema of the analytics store: how to create and drop its
 * tables, what to do on create and open, and how to check that an existing file matches. The SQL
 * in createAllTables and the expected TableInfo in onValidateSchema describe the same two tables,
 * so they must change together or validation fails on the next open. It reaches the database's
 * protected state only through the static accessors on AnalyticsDatabase_Impl.
 */
package com.brivirel.android.event.db;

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

public final class AnalyticsOpenHelperDelegate extends RoomOpenHelper.Delegate {

    public final AnalyticsDatabase_Impl database;

    public AnalyticsOpenHelperDelegate(AnalyticsDatabase_Impl database) {
        // Passes schema version 1, matching the @Database annotation.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The cast assumes the framework SQLite implementation; any other SupportSQLiteDatabase
        // would throw ClassCastException.
        FrameworkSQLiteDatabase frameworkDb = (FrameworkSQLiteDatabase) db;

        // Create app events info table
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `app_events` (`event_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`event_id`))");

        // Create app events data table
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `app_events_data` (`event_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`event_id`, `key`), FOREIGN KEY(`event_id`) REFERENCES `app_events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This unique index repeats the primary-key columns. It must stay, because
        // onValidateSchema expects an index with exactly this name and these columns.
        frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_events_data_event_id_key` ON `app_events_data` (`event_id`, `key`)");

        // Create identity hash table
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string must equal the first string given to RoomOpenHelper in
        // AnalyticsDatabase_Impl.
        frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07deed54ffbcf3ff608f768c5003580a')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        FrameworkSQLiteDatabase frameworkDb = (FrameworkSQLiteDatabase) db;
        // Only the two event tables are dropped; createAllTables later overwrites the
        // room_master_table row with INSERT OR REPLACE.
        frameworkDb.execSQL("DROP TABLE IF EXISTS `app_events`");
        frameworkDb.execSQL("DROP TABLE IF EXISTS `app_events_data`");
        final List callbacks = AnalyticsDatabase_Impl.getCallbacksForDrop(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).getClass();
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        final List callbacks = AnalyticsDatabase_Impl.getCallbacksForCreate(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).getClass();
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        FrameworkSQLiteDatabase frameworkDb = (FrameworkSQLiteDatabase) db;
        // Records the opened connection on the database object before foreign keys are enabled and
        // invalidation tracking starts.
        AnalyticsDatabase_Impl.setDatabase(database, frameworkDb);
        // SQLite leaves foreign keys off for each new connection, so this must run on every open
        // for ON DELETE CASCADE to take effect.
        frameworkDb.execSQL("PRAGMA foreign_keys = ON");
        AnalyticsDatabase_Impl.initInvalidationTracker(database, db);
        final List callbacks = AnalyticsDatabase_Impl.getCallbacksForOpen(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) { DBUtil.dropFtsSyncTriggers(db); }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) { }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Check app events info table
        final HashMap<String, TableInfo.Column> infoColumnsMap = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, not-null, position in the primary key (0 when the
        // column is outside it) and default value; event_id is the only key column.
        infoColumnsMap.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, 1));
        infoColumnsMap.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        infoColumnsMap.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        infoColumnsMap.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> infoForeignKeysSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> infoIndicesSet = new HashSet<TableInfo.Index>(0);
        final TableInfo infoTableInfo = new TableInfo("app_events", infoColumnsMap, infoForeignKeysSet, infoIndicesSet);
        // Reads the live schema from the file and compares it with the expected one. Any
        // difference in columns, foreign keys or indices returns a failed result that carries both
        // descriptions.
        final TableInfo infoOldTableInfo = TableInfo.read(db, "app_events");
        if (!infoTableInfo.equals(infoOldTableInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "app_events(com.brivirel.android.event.db.AppEventInfo).\n Expected:\n" + infoTableInfo + "\n Found:\n" + infoOldTableInfo);
        }

        // Check app event data
        final HashMap<String, TableInfo.Column> dataColumnsMap = new HashMap<String, TableInfo.Column>(3);
        dataColumnsMap.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, 1));
        // key has primary-key position 2, which makes the key the composite (event_id, key).
        dataColumnsMap.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
        // value is the only nullable column, matching the TEXT column without NOT NULL in
        // createAllTables.
        dataColumnsMap.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> dataForeignKeysSet = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, on-delete action, on-update action, then the local
        // and referenced columns. They must match the CASCADE and NO ACTION in the CREATE
        // statement.
        dataForeignKeysSet.add(new TableInfo.ForeignKey("app_events", "CASCADE", "NO ACTION", Arrays.asList("event_id"), Arrays.asList("event_id")));
        final HashSet<TableInfo.Index> dataIndicesSet = new HashSet<TableInfo.Index>(1);
        dataIndicesSet.add(new TableInfo.Index("index_app_events_data_event_id_key", true, Arrays.asList("event_id", "key"), Arrays.asList("ASC", "ASC")));
        final TableInfo dataTableInfo = new TableInfo("app_events_data", dataColumnsMap, dataForeignKeysSet, dataIndicesSet);
        final TableInfo dataOldTableInfo = TableInfo.read(db, "app_events_data");
        if (!dataTableInfo.equals(dataOldTableInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "app_events_data(com.brivirel.android.event.db.AppEventData).\n Expected:\n" + dataTableInfo + "\n Found:\n" + dataOldTableInfo);
        }

        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
