/*
 * Room implementation of the profile database. It builds the open helper around
 * ProfileDatabaseOpenCallback, tracks invalidation for the profile table, and can wipe that table.
 * Its static accessors let the callback store the opened connection and read registered callbacks.
 * The create, drop and open accessors all return the same mCallbacks list.
 */
package com.brivirel.platforms.auth.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.brivirel.platforms.auth.data.local.database.dao.RuntimeFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProfileDatabase_Impl extends ProfileDatabase {

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only the profile table is tracked; there are no shadow or view tables.
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"profile"});
    }

    @Override
    public final void clearAllTables() {
        // Clearing is refused on the main thread because the delete and vacuum do blocking disk
        // work.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `profile`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the delete throws, so no transaction is left open.
            super.endTransaction();
            if (!androidx.privacysandbox.ads.adservices.adid.a_2.finally_(database, "PRAGMA wal_checkpoint(FULL)")) {
                database.execSQL("VACUUM");
            }

        }

    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash must equal the one createAllTables writes to room_master_table; the
        // second is passed as the legacy hash.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new ProfileDatabaseOpenCallback(this), "91b4911e01882dfeb5448db6cfd18fc8", "46e11f296042d9ac93569173e4be79f3");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name = configuration.name;
        builder.callback = helper;
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = builder.build();
        // The configured factory creates the real SQLite helper with RoomOpenHelper as its
        // callback, so creation, validation and migration reach the delegate.
        SupportSQLiteOpenHelper openHelper = configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
        return openHelper;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared, and no specs are required.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        // RuntimeFactory is registered with an empty converter list.
        converters.put(RuntimeFactory.class, Collections.emptyList());
        return converters;
    }

   /**
    * Called from the delegate's onOpen, so the impl holds the live connection.
    */
   public static void setDatabase$p(ProfileDatabase_Impl impl, FrameworkSQLiteDatabase database) {
      impl.mDatabase = database;
   }

   public static List getCreateCallbacks$p(ProfileDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getDropCallbacks$p(ProfileDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getOpenCallbacks$p(ProfileDatabase_Impl impl) {
      return impl.mCallbacks;
   }
}
