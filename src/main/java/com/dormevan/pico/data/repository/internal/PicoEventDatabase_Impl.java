package com.dormevan.pico.data.repository.internal;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.platforms.auth.data.local.database.dao.RuntimeFactory;
import com.dormevan.pico.data.repository.internal.dao.EventDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation holding the single pico_events table.
 */
public final class PicoEventDatabase_Impl extends PicoEventDatabase {
    public volatile RuntimeFactory daoImpl;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        PicoEventOpenHelperDelegate delegate = new PicoEventOpenHelperDelegate(this);
        // Room compares these identity strings with those recorded in the database file when it
        // opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, delegate, "bf52902b604bd194e7151cb006a6bff2", "1723bcc3504aba69cdc8bd0df45141fd");
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(databaseConfiguration.do_);
        builder.if_ = databaseConfiguration.if_;
        builder.for_ = openHelper;
        SupportSQLiteOpenHelper.Configuration configuration = builder.do_();
        return databaseConfiguration.for_.do_(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Only pico_events is tracked, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "pico_events");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room rejects this call on the main thread because the delete blocks on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().J();
        try {
            super.beginTransaction();
            database.break_("DELETE FROM `pico_events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // VACUUM runs only after endTransaction because SQLite refuses it inside an open
            // transaction.
            if (!androidx.privacysandbox.ads.adservices.adid.a_2.finally_(database, "PRAGMA wal_checkpoint(FULL)")) {
                database.break_("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.dormevan.pico.data.repository.internal.PicoEventDatabase
    public EventDao getEventDao() {
        RuntimeFactory eventDao;
        // Double-checked lazy init: volatile lets this unlocked fast path see a fully built
        // instance, and the lock makes sure only one is ever created.
        if (this.daoImpl != null) {
            return this.daoImpl;
        }
        synchronized (this) {
            if (this.daoImpl == null) {
                this.daoImpl = new RuntimeFactory(this, 2);
            }
            eventDao = this.daoImpl;
        }
        return eventDao;
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // EventDao needs no type converters, so its list is empty.
        hashMap.put(EventDao.class, Collections.emptyList());
        return hashMap;
    }
}
