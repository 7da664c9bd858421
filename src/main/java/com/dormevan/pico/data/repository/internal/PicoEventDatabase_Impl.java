/*
 * Room database implementation for the single pico_events table. createOpenHelper feeds a
 * RoomOpenHelper built around the open-helper delegate into the configured SQLite helper factory.
 * The delegate calls onDatabaseOpened, which stores the connection and starts invalidation
 * tracking. getEventDao lazily builds one EventDaoImpl that every caller then shares.
 * clearAllTables empties the table inside a Room transaction and then reclaims disk space.
 */
package com.dormevan.pico.data.repository.internal;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dormevan.pico.data.repository.internal.dao.EventDao;
import com.dormevan.pico.data.repository.internal.dao.EventDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PicoEventDatabase_Impl extends PicoEventDatabase {
    /**
     * Volatile so that the unlocked first read in getEventDao sees a fully constructed instance
     * published by another thread.
     */
    public volatile EventDaoImpl daoImpl;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        PicoEventOpenHelperDelegate delegate = new PicoEventOpenHelperDelegate(this);
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, delegate, "bf52902b604bd194e7151cb006a6bff2", "1723bcc3504aba69cdc8bd0df45141fd");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(openHelper);
        SupportSQLiteOpenHelper.Configuration configuration = builder.build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no view-to-table mappings, invalidation is tracked only for
        // pico_events.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "pico_events");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejected on the main thread because the delete, the checkpoint and VACUUM below all
        // block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `pico_events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the delete throws: a full WAL checkpoint flushes the log into the
            // main file, and VACUUM is attempted only when no transaction is still open, because
            // SQLite cannot vacuum inside one, for example when a caller holds an outer
            // transaction.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map map) {
        // No automatic migrations are declared, so the list is empty whatever spec map is passed
        // in.
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.dormevan.pico.data.repository.internal.PicoEventDatabase
    public EventDao getEventDao() {
        EventDaoImpl eventDao;
        // Double-checked locking: the first check skips the lock once the DAO exists, and the
        // second check, made under the lock, stops two threads that both passed the first check
        // from each building a DAO.
        if (this.daoImpl != null) {
            return this.daoImpl;
        }
        synchronized (this) {
            if (this.daoImpl == null) {
                this.daoImpl = new EventDaoImpl(this);
            }
            eventDao = this.daoImpl;
        }
        return eventDao;
    }

    /** Called by the open helper's delegate when the database opens. */
    void onDatabaseOpened(SupportSQLiteDatabase db) {
        // Keeps the opened connection in Room's mDatabase field, then sets up invalidation
        // tracking on that same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // EventDao needs no custom type converters, so it maps to an empty list.
        hashMap.put(EventDao.class, Collections.emptyList());
        return hashMap;
    }
}
