package com.brivirel.android.transaction.manager.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.brivirel.android.transaction.manager.db.model.dao.ConsentPayloadHelper;
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table names here, in clearAllTables, in createInvalidationTracker and in OpenHelperDelegate must
 * stay in step.
 */
public final class TransactionManagerDatabase_Impl extends TransactionManagerDatabase {

    public volatile PurchaseDataDao purchaseDataDao;

    public volatile ConsentPayloadHelper consentPayloadHelper;

    // Accessors for the protected RoomDatabase state, used by OpenHelperDelegate.
    public static List callbacksForCreate(TransactionManagerDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Stores the connection that OpenHelperDelegate receives in onOpen.
     */
    public static void setDatabase(TransactionManagerDatabase_Impl impl, FrameworkSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List callbacksForOpen(TransactionManagerDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksForDrop(TransactionManagerDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override // com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
    public final ConsentPayloadHelper consentPayloadHelper() {
        ConsentPayloadHelper consentPayloadHelper;
        // The unlocked read is valid because the field is volatile. The locked re-check ensures
        // only one helper is ever built per database.
        if (this.consentPayloadHelper != null) {
            return this.consentPayloadHelper;
        }
        synchronized (this) {
            if (this.consentPayloadHelper == null) {
                this.consentPayloadHelper = new ConsentPayloadHelper(this);
            }
            consentPayloadHelper = this.consentPayloadHelper;
        }
        return consentPayloadHelper;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws when called on the main thread, because the deletes below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().J();
        try {
            super.beginTransaction();
            // If either delete fails, the transaction is not marked successful and both tables are
            // left as they were.
            database.break_("DELETE FROM `purchase_data`");
            database.break_("DELETE FROM `next_time_to_check`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the deletes fail. VACUUM runs only when the checkpoint call returns
            // false.
            if (!androidx.privacysandbox.ads.adservices.adid.a_2.finally_(database, "PRAGMA wal_checkpoint(FULL)")) {
                database.break_("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both tables are observed for changes. There are no view mappings or shadow tables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "purchase_data", "next_time_to_check");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash must equal the identity hash that createAllTables writes to
        // room_master_table.
        RoomOpenHelper callback = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(this), "28541957f7e29e79f97fe4ce415e9abd", "247f5520089b45308f29c29757ac1524");
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(databaseConfiguration.do_);
        builder.if_ = databaseConfiguration.if_;
        builder.for_ = callback;
        SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.do_();
        return databaseConfiguration.for_.do_(helperConfiguration);
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        // This returns no auto-migrations. Version steps come only from the hand-written ones in
        // Migrations.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Neither DAO needs a type converter.
        hashMap.put(PurchaseDataDao.class, Collections.emptyList());
        hashMap.put(ConsentPayloadHelper.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
    public final PurchaseDataDao purchaseEventDao() {
        PurchaseDataDao purchaseDataDao;
        // This uses the same double-checked pattern as consentPayloadHelper.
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
