/*
 * Room database implementation for the single table spidersense_complete_debug_events. Room calls
 * createOpenHelper to build the SQLite helper, with a RoomOpenHelper and an open delegate. When
 * the database opens, onDatabaseOpened keeps the handle and starts the invalidation tracker.
 * getDaos lazily creates one shared DaoHolder. clearAllTables empties the table and then compacts
 * the file.
 */
package com.dormevan.spidersense.data.storageManager.internal;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;


import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CompleteDebugEventDatabase_Impl extends CompleteDebugEventDatabase
{
    /**
     * Volatile so that the unsynchronized first check in getDaos sees a fully constructed holder
     * that another thread published.
     */
    public volatile DaoHolder daoHolder;

    // Static accessors used by the open-helper delegate.
    public static List getCallbacks(final CompleteDebugEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Every getCallbacksN accessor returns the same mCallbacks list; only the names differ.
     */
    public static List getCallbacks2(final CompleteDebugEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Lets the delegate store the opened database handle into the protected mDatabase field.
     */
    public static void setDatabase(final CompleteDebugEventDatabase_Impl impl, final FrameworkSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List getCallbacks3(final CompleteDebugEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks4(final CompleteDebugEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks5(final CompleteDebugEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks6(final CompleteDebugEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks7(final CompleteDebugEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks8(final CompleteDebugEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacks9(final CompleteDebugEventDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * mDatabase is assigned first, so the handle is in place before the invalidation tracker is
     * initialized on it.
     */
    void onDatabaseOpened(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker()
    {
        // Both maps are empty, so there are no shadow tables or view dependencies, and only the
        // one listed table is tracked for change notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[] {
            "spidersense_complete_debug_events"
        });
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration databaseConfiguration)
    {
        // RoomOpenHelper checks the two hash strings against the schema stored in the opened
        // database to decide whether the schema matches.
        final RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new CompleteDebugEventDatabaseOpenDelegate(this), "a7c3a0ca1504a7409e4b00a510d6b5e9", "04d1abf9900085db104d017455692d6e");
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        final SupportSQLiteOpenHelper.Configuration configuration = builder.build();
        // The factory comes from the configuration, so the caller's choice decides which SQLite
        // helper implementation is created.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }
    
    @Override
    public final DaoHolder getDaos() {
        // Double-checked locking: the fast path skips the lock once the holder exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (this.daoHolder != null) {
            return this.daoHolder;
        }
        synchronized (this) {
            if (this.daoHolder == null) {
                final DaoHolder daoHolder = new DaoHolder(this);
                this.daoHolder = daoHolder;
            }
            return this.daoHolder;
        }
    }
    
    @Override
    public final List getAutoMigrations(final Map map) {
        // No automatic migrations are declared, so this list is always empty.
        return Arrays.asList(new Migration[0]);
    }
    
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
    
    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap hashMap = new HashMap();
        // Registers DaoHolder with an empty list, meaning it needs no type converters.
        hashMap.put(DaoHolder.class, Collections.emptyList());
        return hashMap;
    }
    
    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the delete and the VACUUM block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `spidersense_complete_debug_events`");
            super.setTransactionSuccessful();
        }
        finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, whether it succeeded or not. VACUUM
            // is skipped while any transaction is still open, since SQLite refuses VACUUM inside a
            // transaction.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}
