/*
 * Room open-helper delegate for version 1 of the profile database schema. It creates the profile
 * table and Room's master table with the identity hash. On open it stores the connection on
 * ProfileDatabase_Impl, initialises invalidation tracking and runs the open callbacks. It also
 * validates that the on-disk profile table matches the expected layout. RoomOpenHelper drives
 * these hooks, and onOpen has to run before the impl can serve queries.
 */
package com.brivirel.platforms.auth.data.local.database;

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

public final class ProfileDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    public final ProfileDatabase_Impl database;

    public ProfileDatabaseOpenCallback(ProfileDatabase_Impl database) {
        // 1 is the schema version handed to RoomOpenHelper.Delegate.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // id is an autoincrementing non-null primary key, and paymentCustomerId is nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`paymentCustomerId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with fixed id 42 stores the identity hash. RoomOpenHelper compares it with the
        // hash it was constructed with, so both places must stay equal.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91b4911e01882dfeb5448db6cfd18fc8')");
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks = ProfileDatabase_Impl.getCreateCallbacks$p(this.database);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).getClass();
            }

        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `profile`");
        List callbacks = ProfileDatabase_Impl.getDropCallbacks$p(this.database);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).getClass();
            }

        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The cast assumes the framework SQLite implementation; any other SupportSQLiteDatabase
        // throws ClassCastException here.
        FrameworkSQLiteDatabase frameworkDb = (FrameworkSQLiteDatabase) db;
        ProfileDatabase_Impl.setDatabase$p(this.database, frameworkDb);
        // Invalidation tracking is set up on this connection before the open callbacks run.
        this.database.internalInitInvalidationTracker(db);
        List callbacks = ProfileDatabase_Impl.getOpenCallbacks$p(this.database);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while(iterator.hasNext()) {
                ((RoomDatabase.Callback)iterator.next()).onOpen(db);
            }

        }

    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are dropped before migration so the schema can be changed.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected profile layout is assembled from this column map plus key and index sets,
        // then compared with what TableInfo.read finds on disk.
        HashMap columns = new HashMap(2);
        columns.put("paymentCustomerId", new TableInfo.Column(0, "paymentCustomerId", "TEXT", (String)null, false, 1));
        HashSet foreignKeys = androidx.privacysandbox.ads.adservices.adid.a_2.catch_(columns, "id", new TableInfo.Column(1, "id", "INTEGER", (String)null, true, 1), 0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo("profile", columns, foreignKeys, indices);
        TableInfo found = TableInfo.read(db, "profile");
        // On mismatch the result carries both the expected and the found descriptions, so the
        // error shows the difference.
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.privacysandbox.ads.adservices.adid.a_2.case_("profile(com.brivirel.platforms.auth.data.local.entity.ProfileEntity).\n Expected:\n", expected, "\n Found:\n", found));
        } else {
            return new RoomOpenHelper.ValidationResult(true, (String)null);
        }
    }
}
