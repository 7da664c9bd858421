/*
 * Concrete Room database for the transaction manager: it builds the open helper around
 * OpenHelperDelegate, creates each DAO lazily once per instance, and wipes both tables on request.
 * It also exposes the protected connection and callback state that the delegate needs while
 * opening. No auto-migrations or type converters are declared.
 */
package com.brivirel.android.transaction.manager.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDao;
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransactionManagerDatabase_Impl extends TransactionManagerDatabase {

    /**
     * Volatile, so a DAO published under the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile PurchaseDataDao purchaseDataDao;

    public volatile NextTimeToCheckDao nextTimeToCheckDao;

    // Accessors for the protected RoomDatabase state, used by OpenHelperDelegate.
    public static List callbacksForCreate(TransactionManagerDatabase_Impl impl) {
        // All three callback accessors return the same list; it can be null, which the delegate
        // checks.
        return impl.mCallbacks;
    }

    public static void setDatabase(TransactionManagerDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(TransactionManagerDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List callbacksForOpen(TransactionManagerDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksForDrop(TransactionManagerDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override // com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
    public final NextTimeToCheckDao checkTimeDao() {
        NextTimeToCheckDao consentPayloadHelper;
        // Fast path without locking; the check is repeated inside the lock, so two threads racing
        // here still create only one DAO.
        if (this.nextTimeToCheckDao != null) {
            return this.nextTimeToCheckDao;
        }
        synchronized (this) {
            if (this.nextTimeToCheckDao == null) {
                this.nextTimeToCheckDao = new NextTimeToCheckDao(this);
            }
            consentPayloadHelper = this.nextTimeToCheckDao;
        }
        return consentPayloadHelper;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room's check throws if this runs on the main thread, unless main-thread queries were
        // allowed, because the deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both tables are emptied in one transaction, so either both deletes commit or neither
            // does.
            super.beginTransaction();
            database.execSQL("DELETE FROM `purchase_data`");
            database.execSQL("DELETE FROM `next_time_to_check`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the deletes fail. VACUUM runs only outside a transaction.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // If the caller already holds an outer transaction, endTransaction leaves it open and
            // VACUUM is skipped.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views; only the two named tables are
        // watched for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "purchase_data", "next_time_to_check");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash must equal the one createAllTables writes into room_master_table;
        // RoomOpenHelper compares them on open to detect a schema that differs from this code.
        RoomOpenHelper callback = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(this), "28541957f7e29e79f97fe4ce415e9abd", "247f5520089b45308f29c29757ac1524");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(callback).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        // No automatic migrations are declared, whatever spec map is passed in.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list because neither needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(PurchaseDataDao.class, Collections.emptyList());
        hashMap.put(NextTimeToCheckDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
    public final PurchaseDataDao purchaseDataDao() {
        PurchaseDataDao purchaseDataDao;
        // Same double-checked creation as checkTimeDao, giving at most one PurchaseDataDao per
        // database instance.
        if (this.purchaseDataDao != null) {
            return this.purchaseDataDao;
        }
        synchronized (this) {
            if (this.purchaseDataDao == null) {
                this.purchaseDataDao = new PurchaseDataDao(this);
            }
            purchaseDataDao = this.purchaseDataDao;
        }
        return purchaseDataDao;
    }
}
