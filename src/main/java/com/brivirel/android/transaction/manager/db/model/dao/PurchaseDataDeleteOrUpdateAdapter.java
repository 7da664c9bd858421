/*
 * Binds a PurchaseDataDbo to one of three statements on purchase_data, with kind choosing the SQL
 * in createQuery and the binding in bindEntity. The owning PurchaseDataDao supplies the
 * converters, so bindEntity reads its fields and needs a DAO built by its main constructor. Room's
 * base class gets the SQL from createQuery and calls bind for each entity passed to handle or
 * handleMultiple.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase;
import com.brivirel.android.transaction.manager.db.model.converter.InAppPurposeConverter;
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo;

/**
 * Kind 0 deletes a purchase_data row by id and kind 2 inserts a row. Any other kind rewrites
 * every column of the row with the same id.
 */
public final class PurchaseDataDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * 0 means delete, 2 means insert, and any other value means update. createQuery and bindEntity
     * must agree on these numbers.
     */
    public final int kind;
    /**
     * The DAO whose converter fields are read while binding.
     */
    public final PurchaseDataDao daoHolder;

    public PurchaseDataDeleteOrUpdateAdapter(PurchaseDataDao daoHolder, TransactionManagerDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.daoHolder = daoHolder;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (PurchaseDataDbo) obj);
                return;
            default:
                bindEntity(statement, (PurchaseDataDbo) obj);
                return;
        }
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // The id is the only placeholder, bound at position 1.
                return "DELETE FROM `purchase_data` WHERE `id` = ?";
            case 2:
                // The insert of a new row: the columns bound as for the update, without the WHERE id.
                return "INSERT OR ABORT INTO `purchase_data` (`id`,`product_id`,`type`,`purchase_token`,`order_id`,`bundle_id`,`developer_payload`,`exist_on_google`,`sdk_version`,`validation_status`,`is_active`,`billing_type`,`purposes`,`subscription_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Fourteen SET placeholders plus the WHERE id make fifteen. bindEntity binds
                // positions in this column order, so reordering either one shifts every value.
                return "UPDATE OR ABORT `purchase_data` SET `id` = ?,`product_id` = ?,`type` = ?,`purchase_token` = ?,`order_id` = ?,`bundle_id` = ?,`developer_payload` = ?,`exist_on_google` = ?,`sdk_version` = ?,`validation_status` = ?,`is_active` = ?,`billing_type` = ?,`purposes` = ?,`subscription_id` = ? WHERE `id` = ?";
        }
    }

    // kind 0 binds only the id for the delete query, otherwise every column for the insert or update
    public final void bindEntity(SupportSQLiteStatement statement, PurchaseDataDbo purchaseData) {
        switch (this.kind) {
            case 0:
                // The delete needs only the id, at position 1.
                statement.bindLong(1, purchaseData.getId());
                return;
            default:
                // Positions 1 to 14 follow the column order of both the INSERT and the UPDATE.
                statement.bindLong(1, purchaseData.getId());
                String productId = purchaseData.getProductId();
                if (productId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, productId);
                }

                PurchaseDataDao daoHolder = this.daoHolder;
                // The getClass() calls on the DAO fields only check them for null. Enums are
                // written by name(), which throws NullPointerException if getType() returns null.
                daoHolder.logger.getClass();
                String typeName = purchaseData.getType().name();
                if (typeName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, typeName);
                }

                String purchaseToken = purchaseData.getPurchaseToken();
                if (purchaseToken == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, purchaseToken);
                }

                String orderId = purchaseData.getOrderId();
                if (orderId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, orderId);
                }

                String bundleId = purchaseData.getBundleId();
                if (bundleId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, bundleId);
                }

                String payload = purchaseData.getDeveloperPayload();
                if (payload == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, payload);
                }

                // true is written as 1 and false as 0, which the DAO reads back with a nonzero
                // test.
                statement.bindLong(8, purchaseData.getExistOnGoogle() ? 1L : 0L);

                String sdkVersion = purchaseData.getSdkVersion();
                if (sdkVersion == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, sdkVersion);
                }

                daoHolder.statusMapper.getClass();
                String statusName = purchaseData.getValidationStatus().name();
                if (statusName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, statusName);
                }

                statement.bindLong(11, purchaseData.isActive() ? 1L : 0L);

                daoHolder.billingMapper.getClass();
                // The store is written as its storeName field.
                String billingTypeStr = purchaseData.getBillingType().storeName;
                if (billingTypeStr == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, billingTypeStr);
                }

                // The purposes list is written as the string the DAO's InAppPurposeConverter
                // produces, and the DAO reads it back with stringToPurposes.
                String purposesJson = ((InAppPurposeConverter) daoHolder.purposesConverter).purposesToString(purchaseData.getPurposes());
                statement.bindString(13, purposesJson);

                String subscriptionId = purchaseData.getSubscriptionId();
                if (subscriptionId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, subscriptionId);
                }

                // Except for the insert, the id is bound a second time for the WHERE clause.
                // Changing the id field therefore cannot move the row to another key.
                if (this.kind != 2) statement.bindLong(15, purchaseData.getId());
                return;
        }
    }
}
