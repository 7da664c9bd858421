/*
 * Supplies Room with the version 4 schema of the transaction manager database: it creates and
 * drops the purchase_data and next_time_to_check tables, wires a freshly opened connection into
 * TransactionManagerDatabase_Impl, and checks that both tables match the expected layout. The DDL
 * in createAllTables and the expected columns in onValidateSchema describe the same schema, so any
 * column change must be made in both places, and existing databases need a PurchaseDataMigration
 * to reach the new layout.
 */
package com.brivirel.android.transaction.manager.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {

    public final TransactionManagerDatabase_Impl databaseImpl;

    public OpenHelperDelegate(TransactionManagerDatabase_Impl transactionManagerDatabase) {
        // 4 is the schema version, the target of the last step, 3 to 4, in PurchaseDataMigration.
        super(4);
        this.databaseImpl = transactionManagerDatabase;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Column names, types and NOT NULL flags here must agree with the expected TableInfo in
        // onValidateSchema, or validation reports a mismatch.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `purchase_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `type` TEXT NOT NULL, `purchase_token` TEXT, `order_id` TEXT, `bundle_id` TEXT, `developer_payload` TEXT, `exist_on_google` INTEGER NOT NULL, `sdk_version` TEXT, `validation_status` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `billing_type` TEXT NOT NULL, `purposes` TEXT, `subscription_id` TEXT)");
        // Each row holds an id and a next_time_to_check integer; no index or foreign key is
        // declared, which matches the empty sets in onValidateSchema.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `next_time_to_check` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `next_time_to_check` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in row 42, and INSERT OR REPLACE keeps exactly one such row;
        // this is the same string that createOpenHelper hands to RoomOpenHelper, which compares
        // the two when opening.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28541957f7e29e79f97fe4ce415e9abd')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only the two data tables are dropped; room_master_table is left in place.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `purchase_data`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `next_time_to_check`");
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
        TransactionManagerDatabase_Impl transactionManagerDatabase = this.databaseImpl;
        // The connection is handed to the database object before the invalidation tracker is set
        // up and before the open callbacks run, so both see an open database.
        TransactionManagerDatabase_Impl.setDatabase(transactionManagerDatabase, supportSQLiteDatabase);
        TransactionManagerDatabase_Impl.initInvalidationTracker(transactionManagerDatabase, supportSQLiteDatabase);
        // Each registered callback receives onOpen with the same connection, in list order.
        List list = TransactionManagerDatabase_Impl.callbacksForOpen(transactionManagerDatabase);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room's helper removes the sync triggers of full-text tables before any migration runs.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    /**
     * Returns a failing result at the first mismatching table, naming the entity class and showing
     * the expected and found layouts; purchase_data is compared before next_time_to_check.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Capacity 14 matches the 14 columns; Column arguments are name, type, NOT NULL flag,
        // primary key position (1 only for id, 0 otherwise), default value and origin.
        HashMap purchaseDataColumns = new HashMap(14);
        purchaseDataColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        purchaseDataColumns.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
        purchaseDataColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        purchaseDataColumns.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0, null, 1));
        purchaseDataColumns.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
        purchaseDataColumns.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", false, 0, null, 1));
        purchaseDataColumns.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0, null, 1));
        purchaseDataColumns.put("exist_on_google", new TableInfo.Column("exist_on_google", "INTEGER", true, 0, null, 1));
        purchaseDataColumns.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", false, 0, null, 1));
        purchaseDataColumns.put("validation_status", new TableInfo.Column("validation_status", "TEXT", true, 0, null, 1));
        purchaseDataColumns.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
        purchaseDataColumns.put("billing_type", new TableInfo.Column("billing_type", "TEXT", true, 0, null, 1));
        purchaseDataColumns.put("purposes", new TableInfo.Column("purposes", "TEXT", false, 0, null, 1));
        purchaseDataColumns.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, null, 1));
        // Empty sets mean the table must have no foreign keys and no indices; an index added to
        // the database without being listed here fails validation.
        HashSet purchaseDataForeignKeys = new HashSet(0);
        HashSet purchaseDataIndices = new HashSet(0);
        TableInfo expectedPurchaseData = new TableInfo("purchase_data", purchaseDataColumns, purchaseDataForeignKeys, purchaseDataIndices);
        TableInfo existingPurchaseData = TableInfo.read(supportSQLiteDatabase, "purchase_data");
        // Columns are matched by name, so the order in which migrations appended billing_type,
        // subscription_id and purposes need not match createAllTables.
        if (!expectedPurchaseData.equals(existingPurchaseData)) {
            // RoomOpenHelper treats a false result as a failed schema check and raises an error
            // with this message.
            return new RoomOpenHelper.ValidationResult(false,
                    "purchase_data(com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo).\n Expected:\n"
                    + expectedPurchaseData + "\n Found:\n" + existingPurchaseData);
        }
        HashMap nextTimeToCheckColumns = new HashMap(2);
        nextTimeToCheckColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        nextTimeToCheckColumns.put("next_time_to_check", new TableInfo.Column("next_time_to_check", "INTEGER", true, 0, null, 1));
        HashSet nextTimeToCheckForeignKeys = new HashSet(0);
        HashSet nextTimeToCheckIndices = new HashSet(0);
        TableInfo expectedNextTimeToCheck = new TableInfo("next_time_to_check", nextTimeToCheckColumns, nextTimeToCheckForeignKeys, nextTimeToCheckIndices);
        TableInfo existingNextTimeToCheck = TableInfo.read(supportSQLiteDatabase, "next_time_to_check");
        if (!expectedNextTimeToCheck.equals(existingNextTimeToCheck)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "next_time_to_check(com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo).\n Expected:\n"
                    + expectedNextTimeToCheck + "\n Found:\n" + existingNextTimeToCheck);
        }
        // Reached only when both tables match; null means there is no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
