/*
 * Room database implementation for the analytics event store. createOpenHelper wires an
 * AnalyticsOpenHelperDelegate into a RoomOpenHelper. The delegate calls back through the static
 * accessors here to set the database, start invalidation tracking and reach the registered
 * callbacks. The invalidation tracker watches app_events and app_events_data, clearAllTables
 * empties both tables, and appEventDao lazily creates one shared DAO.
 */
package com.brivirel.android.event.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {

    /**
     * Volatile so that the unlocked fast path in appEventDao sees a fully built DAO published by
     * another thread.
     */
    public volatile AppEventDao_Impl appEventDaoImpl;

    // Accessors for the open helper delegate, which cannot reach these protected members itself
    public static List getCallbacksForOpen(AnalyticsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForDrop(AnalyticsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(AnalyticsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(AnalyticsDatabase_Impl impl, FrameworkSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(AnalyticsDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string is the same value that createAllTables stores in room_master_table.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new AnalyticsOpenHelperDelegate(this), "07deed54ffbcf3ff608f768c5003580a", "1c0cf813aaddec509d5c354f56ba0249");
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(callback);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so observers are notified for these two tables
        // only.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "app_events", "app_events_data");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the deletes and VACUUM are blocking work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deferring foreign-key checks until commit lets the two deletes run in this order
            // without a constraint failure partway through.
            database.execSQL("PRAGMA defer_foreign_keys = TRUE");
            database.execSQL("DELETE FROM `app_events`");
            database.execSQL("DELETE FROM `app_events_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint flushes the write-ahead log before VACUUM. VACUUM cannot run inside
            // an open transaction, hence the check.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations exist because the schema has only version 1.
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO requires no type converters.
        hashMap.put(AppEventDao.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }

    @Override
    public AppEventDao appEventDao() {
        // Double-checked locking: the first check skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads from each building one.
        if (this.appEventDaoImpl != null) {
            return this.appEventDaoImpl;
        }
        synchronized (this) {
            if (this.appEventDaoImpl == null) {
                this.appEventDaoImpl = new AppEventDao_Impl(this);
            }
            return this.appEventDaoImpl;
        }
    }
}
