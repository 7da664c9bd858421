package com.brivirel.android.transaction.manager.db;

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

public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {

    public final TransactionManagerDatabase_Impl databaseImpl;

    public OpenHelperDelegate(TransactionManagerDatabase_Impl transactionManagerDatabase) {
        // Schema version 4 must equal the end version of the last migration, or upgrades have no
        // path.
        super(4);
        this.databaseImpl = transactionManagerDatabase;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        // A fresh install gets every column at once. This column list must match both what the
        // migrations produce and what onValidateSchema expects.
        frameworkSQLiteDatabase.break_("CREATE TABLE IF NOT EXISTS `purchase_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `type` TEXT NOT NULL, `purchase_token` TEXT, `order_id` TEXT, `bundle_id` TEXT, `developer_payload` TEXT, `exist_on_google` INTEGER NOT NULL, `sdk_version` TEXT, `validation_status` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `billing_type` TEXT NOT NULL, `purposes` TEXT, `subscription_id` TEXT)");
        frameworkSQLiteDatabase.break_("CREATE TABLE IF NOT EXISTS `next_time_to_check` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `next_time_to_check` INTEGER NOT NULL)");
        frameworkSQLiteDatabase.break_("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id and this hash must match the identity hash passed in createOpenHelper,
        // or the open is rejected.
        frameworkSQLiteDatabase.break_("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28541957f7e29e79f97fe4ce415e9abd')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        frameworkSQLiteDatabase.break_("DROP TABLE IF EXISTS `purchase_data`");
        frameworkSQLiteDatabase.break_("DROP TABLE IF EXISTS `next_time_to_check`");
        // Only getClass is called on each callback, so no drop callback runs. A null entry would
        // throw.
        List list = TransactionManagerDatabase_Impl.callbacksForDrop(this.databaseImpl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        List list = TransactionManagerDatabase_Impl.callbacksForCreate(this.databaseImpl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportSQLiteDatabase;
        TransactionManagerDatabase_Impl transactionManagerDatabase = this.databaseImpl;
        // The connection is stored before the invalidation tracker and the open callbacks run, so
        // both can use it.
        TransactionManagerDatabase_Impl.setDatabase(transactionManagerDatabase, frameworkSQLiteDatabase);
        transactionManagerDatabase.internalInitInvalidationTracker(supportSQLiteDatabase);
        List list = TransactionManagerDatabase_Impl.callbacksForOpen(transactionManagerDatabase);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).do_(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        DBUtil.do_(supportSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The boolean matches NOT NULL in createAllTables: true for constrained columns and false
        // for nullable ones. Any difference in name, type or nullability fails validation.
        HashMap hashMap = new HashMap(14);
        hashMap.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
        hashMap.put("product_id", new TableInfo.Column(0, "product_id", "TEXT", null, true, 1));
        hashMap.put("type", new TableInfo.Column(0, "type", "TEXT", null, true, 1));
        hashMap.put("purchase_token", new TableInfo.Column(0, "purchase_token", "TEXT", null, false, 1));
        hashMap.put("order_id", new TableInfo.Column(0, "order_id", "TEXT", null, false, 1));
        hashMap.put("bundle_id", new TableInfo.Column(0, "bundle_id", "TEXT", null, false, 1));
        hashMap.put("developer_payload", new TableInfo.Column(0, "developer_payload", "TEXT", null, false, 1));
        hashMap.put("exist_on_google", new TableInfo.Column(0, "exist_on_google", "INTEGER", null, true, 1));
        hashMap.put("sdk_version", new TableInfo.Column(0, "sdk_version", "TEXT", null, false, 1));
        hashMap.put("validation_status", new TableInfo.Column(0, "validation_status", "TEXT", null, true, 1));
        hashMap.put("is_active", new TableInfo.Column(0, "is_active", "INTEGER", null, true, 1));
        hashMap.put("billing_type", new TableInfo.Column(0, "billing_type", "TEXT", null, true, 1));
        hashMap.put("purposes", new TableInfo.Column(0, "purposes", "TEXT", null, false, 1));
        HashSet foreignKeys = androidx.privacysandbox.ads.adservices.adid.a_2.catch_(hashMap, "subscription_id", new TableInfo.Column(0, "subscription_id", "TEXT", null, false, 1), 0);
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("purchase_data", hashMap, foreignKeys, hashSet);
        TableInfo tableInfo2 = TableInfo.do_(supportSQLiteDatabase, "purchase_data");
        // On mismatch, the result carries both the expected and the found schema.
        // next_time_to_check is then not checked at all.
        if (!tableInfo.equals(tableInfo2)) {
            return new RoomOpenHelper.ValidationResult(false,
                    androidx.privacysandbox.ads.adservices.adid.a_2.case_("purchase_data(com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo).\n Expected:\n",
                    tableInfo, "\n Found:\n", tableInfo2));
        }
        // This map is sized for the table's two columns, id and next_time_to_check.
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
        HashSet foreignKeys2 = androidx.privacysandbox.ads.adservices.adid.a_2.catch_(hashMap2, "next_time_to_check", new TableInfo.Column(0, "next_time_to_check", "INTEGER", null, true, 1), 0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("next_time_to_check", hashMap2, foreignKeys2, hashSet2);
        TableInfo tableInfo4 = TableInfo.do_(supportSQLiteDatabase, "next_time_to_check");
        if (!tableInfo3.equals(tableInfo4)) {
            return new RoomOpenHelper.ValidationResult(false,
                    androidx.privacysandbox.ads.adservices.adid.a_2.case_("next_time_to_check(com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo).\n Expected:\n",
                    tableInfo3, "\n Found:\n", tableInfo4));
        }
        // This is reached only when both tables match their declared schema.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
