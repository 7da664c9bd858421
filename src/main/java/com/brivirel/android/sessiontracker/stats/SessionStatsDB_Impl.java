/*
 * Room database object for the session_stats and session_trigger_model tables. createOpenHelper
 * wires a SessionStatsDBCallback into a RoomOpenHelper and hands it to the configured SQLite
 * open-helper factory. That callback later reaches back through the static accessors here to read
 * the registered callbacks and to store the opened database. Each of the two DAO getters builds
 * its DAO on first use and returns that same DAO afterwards. clearAllTables empties both tables in
 * one transaction.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SessionStatsDB_Impl extends SessionStatsDB {
    /**
     * volatile, so a DAO published by the double-checked locking in statsDao and triggerDao is
     * seen fully built by other threads.
     */
    public volatile SessionStatsBuilder _sessionStatsBuilder;
    public volatile SessionTriggerDao _sessionTriggerDao;

    // Accessors for the open-helper delegate, which cannot reach the protected fields itself.
    public static List<RoomDatabase.Callback> getOnCreateCallbacks(SessionStatsDB_Impl impl) {
        // All three getters return the same mCallbacks list; the names only tell which hook uses
        // them.
        return impl.mCallbacks;
    }

    public static void setDatabase(SessionStatsDB_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List<RoomDatabase.Callback> getOnOpenCallbacks(SessionStatsDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> getOnDropCallbacks(SessionStatsDB_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The last two arguments are the identity hash, the same string createAllTables writes
        // into room_master_table, and the legacy hash.
        RoomOpenHelper _helper = new RoomOpenHelper(configuration, new SessionStatsDBCallback(this), "a37d137931c79cd7b0c3c45429662462", "87010be801a9a19477b2ab6df3dc7829");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_helper);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The file name and the RoomOpenHelper callback travel in this configuration, so whichever
        // factory the Room configuration holds opens the file and drives create, upgrade and open
        // through the delegate.
        final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _db;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, and the tracker watches exactly the two tables that
        // clearAllTables empties.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session_stats","session_trigger_model");
    }

    @Override
    public final void clearAllTables() {
        // Rejects calls made on the main thread unless the Room configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            _db.execSQL("DELETE FROM `session_stats`");
            _db.execSQL("DELETE FROM `session_trigger_model`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a delete throws, and without setTransactionSuccessful
            // the deletes are rolled back.
            super.endTransaction();
            // VACUUM runs only when this call returns false, and it sits outside the transaction
            // because SQLite refuses VACUUM inside one.
            if (!androidx.privacysandbox.ads.adservices.adid.a_2.finally_(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO needs type converters, so each maps to an empty list.
        _typeConvertersMap.put(SessionStatsBuilder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SessionTriggerDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // There are no auto-migration specs here and no auto-migrations below; the schema has only
        // version 1.
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public final SessionStatsBuilder statsDao() {
        // Returns without locking once the DAO exists; the null re-check inside synchronized stops
        // two threads that both saw null from building two DAOs.
        if (_sessionStatsBuilder != null) {
            return _sessionStatsBuilder;
        } else {
            synchronized(this) {
                if(_sessionStatsBuilder == null) {
                    _sessionStatsBuilder = new SessionStatsBuilder(this);
                }
                return _sessionStatsBuilder;
            }
        }
    }

    @Override
    public final SessionTriggerDao triggerDao() {
        // Uses the same double-checked locking as statsDao and the same lock on this, so the two
        // getters never build their DAOs at the same time.
        if (_sessionTriggerDao != null) {
            return _sessionTriggerDao;
        } else {
            synchronized(this) {
                if(_sessionTriggerDao == null) {
                    _sessionTriggerDao = new SessionTriggerDao(this);
                }
                return _sessionTriggerDao;
            }
        }
    }
}
