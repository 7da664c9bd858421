/*
 * Room open-helper delegate for the single-table content database at schema version 1.
 * RoomOpenHelper calls it to create or drop content_info and to check that an existing file still
 * has the expected columns. On open it attaches the database to DatabaseApi_Impl and starts its
 * invalidation tracker, then runs the registered open callbacks. Room compares the identity hash
 * written into room_master_table on later opens to detect a schema change.
 */
package com.brivirel.android.web.internal.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ContentDbCallback extends RoomOpenHelper.Delegate {
    public final DatabaseApi_Impl databaseImpl;

    public ContentDbCallback(DatabaseApi_Impl databaseApi_Impl) {
        // Room compares this schema version with the version stored in the file to decide whether
        // a migration runs.
        super(1);
        this.databaseImpl = databaseApi_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase db) {
        // The cast assumes the framework SQLite helper, and any other SupportSQLiteDatabase makes
        // it throw ClassCastException.
        FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) db;
        // web_url is the primary key, so each URL has at most one row. local_path,
        // last_update_time and e_tag may be null, but type and version may not.
        database.execSQL("CREATE TABLE IF NOT EXISTS `content_info` (`web_url` TEXT NOT NULL, `local_path` TEXT, `last_update_time` INTEGER, `e_tag` TEXT, `type` TEXT NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`web_url`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 and this hash must match the identity hash given to RoomOpenHelper in
        // DatabaseApi_Impl, otherwise Room fails the open with an identity mismatch.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3702e0f369a84ed18f1f47af753844c3')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase db) {
        FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) db;
        database.execSQL("DROP TABLE IF EXISTS `content_info`");
        List callbacks = DatabaseApi_Impl.getCallbacksForDrop(this.databaseImpl);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks = DatabaseApi_Impl.getCallbacksForCreate(this.databaseImpl);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase db) {
        FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) db;
        // The database is stored on the impl before invalidation tracking starts, which works
        // against that database.
        DatabaseApi_Impl.setDatabase(this.databaseImpl, database);
        DatabaseApi_Impl.initInvalidationTracker(this.databaseImpl, db);
        List callbacks = DatabaseApi_Impl.getCallbacksForOpen(this.databaseImpl);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before any migration, and because no FTS table is
        // declared here none are expected to be found.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap columns = new HashMap(6);
        // The expected columns mirror the CREATE statement: web_url alone has primary-key position
        // 1, and the notNull flags match the NOT NULL clauses.
        columns.put("web_url", new TableInfo.Column("web_url", "TEXT", true, 1, null, 1));
        columns.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, 1));
        columns.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", false, 0, null, 1));
        columns.put("e_tag", new TableInfo.Column("e_tag", "TEXT", false, 0, null, 1));
        columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        columns.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
        // The empty foreign-key and index sets mean the table is expected to have neither.
        TableInfo expected = new TableInfo("content_info", columns, new HashSet(0), new HashSet(0));
        TableInfo existing = TableInfo.read(db, "content_info");
        if (expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // On a mismatch Room receives both table descriptions in the message, so the differing
        // columns can be compared.
        return new RoomOpenHelper.ValidationResult(false, "content_info(com.brivirel.android.web.internal.db.content.ContentInfoData).\n Expected:\n" + expected + "\n Found:\n" + existing);
    }
}
