/*
 * Reads and writes purchase_data rows through Room. findByProductId and the private rows helper
 * map each cursor column into a PurchaseDataDbo, using a shared Converters instance for store
 * names and an InAppPurposeConverter for the purposes JSON. Writes go to three
 * PurchaseDataDeleteOrUpdateAdapter instances, whose kind selects insert, delete or update. Every
 * read and insertAll first asserts that no suspending Room transaction is active.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brivirel.android.billing.abstraction.data.StoreIdentifier;
import com.brivirel.android.transaction.manager.db.Converters;
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase;
import com.brivirel.android.transaction.manager.db.model.converter.InAppPurposeConverter;
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo;
import com.brivirel.android.transaction.manager.model.data.PurchaseType;
import com.brivirel.android.verification.data.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * The Object fields hold the Room DAO's parts. Each method casts the fields to the types it
 * expects, so an instance made with the empty constructor throws when used.
 */
public final class PurchaseDataDao {

    /**
     * Held as Object and cast to RoomDatabase on every use.
     */
    public Object database;
    public Object insertionAdapter;
    public Object deleteAdapter;
    public Object updateAdapter;
    public Object deleteByProductStatement;
    /**
     * After the main constructor, logger, statusMapper and billingMapper all point to the same
     * Converters instance.
     */
    public Object billingMapper;
    public Object statusMapper;
    public Object logger;
    public Object purposesConverter;

    public PurchaseDataDao(TransactionManagerDatabase database) {
        this.logger = new Converters();
        this.statusMapper = this.logger;
        this.billingMapper = this.logger;
        this.purposesConverter = new InAppPurposeConverter();
        this.database = database;
        // These kind numbers must match the adapter: 2 builds the INSERT, 0 the DELETE by id and 1
        // the full UPDATE. Swapping them would send inserts down the delete query.
        this.insertionAdapter = new PurchaseDataDeleteOrUpdateAdapter(this, database, 2);
        this.deleteAdapter = new PurchaseDataDeleteOrUpdateAdapter(this, database, 0);

        this.updateAdapter = new PurchaseDataDeleteOrUpdateAdapter(this, database, 1);
        // Kind 0 of PurchaseDataDeleteStatement deletes rows that match either product_id or
        // purchase_token.
        this.deleteByProductStatement = new PurchaseDataDeleteStatement(database, 0);
        // delete-all statement, created but not kept
        new PurchaseDataDeleteStatement(database, 1);
    }

    /**
     * All fields start null here.
     */
    public PurchaseDataDao() {
    }

    /**
     * Returns the first row whose product_id equals productId, or null when none matches. A null
     * productId is bound as SQL NULL, and product_id = NULL is never true in SQL, so that call
     * returns null.
     */
    public PurchaseDataDbo findByProductId(String productId) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM purchase_data WHERE product_id = ? LIMIT 1", 1);

        if (productId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, productId);
        }

        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        // This method owns both the cursor and the pooled query, and the finally block releases
        // them even when mapping throws.
        Cursor cursor = DBUtil.query(database, sql, false);

        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so a
            // renamed column fails here before any row is read.
            int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int productIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int typeCol = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int tokenCol = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_token");
            int orderIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
            int bundleIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_id");
            int payloadCol = CursorUtil.getColumnIndexOrThrow(cursor, "developer_payload");
            int googleCol = CursorUtil.getColumnIndexOrThrow(cursor, "exist_on_google");
            int sdkVerCol = CursorUtil.getColumnIndexOrThrow(cursor, "sdk_version");
            int validStatusCol = CursorUtil.getColumnIndexOrThrow(cursor, "validation_status");
            int actCol = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
            int billingTypeCol = CursorUtil.getColumnIndexOrThrow(cursor, "billing_type");
            int purposesCol = CursorUtil.getColumnIndexOrThrow(cursor, "purposes");
            int subIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_id");
            PurchaseDataDbo result = null;

            // moveToFirst is false on an empty result, which leaves result null.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idCol);
                String productIdValue = cursor.isNull(productIdCol) ? null : cursor.getString(productIdCol);
                String typeStr = cursor.isNull(typeCol) ? null : cursor.getString(typeCol);

                // getClass() here only throws NullPointerException if the field is null. The type
                // is parsed with PurchaseType.valueOf, which throws on a null or unknown stored
                // name.
                this.logger.getClass();
                PurchaseType type = PurchaseType.valueOf(typeStr);
                String purchaseToken = cursor.isNull(tokenCol) ? null : cursor.getString(tokenCol);
                String orderId = cursor.isNull(orderIdCol) ? null : cursor.getString(orderIdCol);
                String bundleId = cursor.isNull(bundleIdCol) ? null : cursor.getString(bundleIdCol);
                String payload = cursor.isNull(payloadCol) ? null : cursor.getString(payloadCol);
                // Booleans are stored as integers, and any nonzero value reads as true. This
                // matches the 1 or 0 the adapter writes.
                boolean existOnGoogle = cursor.getInt(googleCol) != 0;
                String sdkVersion = cursor.isNull(sdkVerCol) ? null : cursor.getString(sdkVerCol);
                String validStr = cursor.isNull(validStatusCol) ? null : cursor.getString(validStatusCol);

                this.statusMapper.getClass();
                // Status.valueOf likewise throws if the stored status is null or is not a constant
                // name.
                Status validationStatus = Status.valueOf(validStr);
                boolean isActive = cursor.getInt(actCol) != 0;
                String billingTypeStr = cursor.isNull(billingTypeCol) ? null : cursor.getString(billingTypeCol);

                this.billingMapper.getClass();
                StoreIdentifier billingType = ((Converters) this.billingMapper).toStore(billingTypeStr);
                String purposesJson = cursor.isNull(purposesCol) ? null : cursor.getString(purposesCol);
                // InAppPurposeConverter turns the purposes JSON, which may be null, back into a
                // list.
                List purposes = ((InAppPurposeConverter) this.purposesConverter).stringToPurposes(purposesJson);
                String subscriptionId = cursor.isNull(subIdCol) ? null : cursor.getString(subIdCol);

                result = new PurchaseDataDbo(id, productIdValue, type, purchaseToken, orderId, bundleId, payload,
                        existOnGoogle, sdkVersion, validationStatus, isActive, billingType,
                        purposes, subscriptionId);
            }

            return result;
        } finally {
            cursor.close();
            // release returns the RoomSQLiteQuery to its pool, so sql must not be used after this
            // point.
            sql.release();
        }
    }

    /**
     * Inserts every element through the kind 2 adapter inside one transaction. If any insert
     * throws, for example on an existing id under INSERT OR ABORT, setTransactionSuccessful is
     * skipped and endTransaction rolls back the rows already inserted.
     */
    public void insertAll(List purchaseDataList) {
        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            ((PurchaseDataDeleteOrUpdateAdapter) this.insertionAdapter).handleMultiple(purchaseDataList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the rows whose validation_status is VALID or CANNOT_VERIFY and leaves out every
     * other status. The query takes no arguments, hence the 0.
     */
    public ArrayList<PurchaseDataDbo> getValidPurchases() {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(
                "SELECT * FROM purchase_data WHERE validation_status == 'VALID' OR validation_status == 'CANNOT_VERIFY'", 0);
        return rows(sql);
    }

    /** Every stored purchase. */
    public ArrayList<PurchaseDataDbo> getAllRows() {
        return rows(RoomSQLiteQuery.acquire("SELECT * FROM purchase_data", 0));
    }

    /** The purchases of one billing store. */
    public ArrayList<PurchaseDataDbo> getByBillingType(StoreIdentifier billingType) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM purchase_data WHERE billing_type = ?", 1);
        // The store is bound as the string that Converters.fromStore makes for it.
        sql.bindString(1, ((Converters) this.billingMapper).fromStore(billingType));
        return rows(sql);
    }

    /**
     * Deletes by id only, through the kind 0 adapter; the other fields of purchase are not
     * compared.
     */
    public void delete(PurchaseDataDbo purchase) {
        ((PurchaseDataDeleteOrUpdateAdapter) this.deleteAdapter).handle(purchase);
    }

    /**
     * Rewrites all columns of the row that has purchase's id.
     */
    public void update(PurchaseDataDbo purchase) {
        ((PurchaseDataDeleteOrUpdateAdapter) this.updateAdapter).handle(purchase);
    }

    /**
     * Updates each element one by one. No transaction is begun here, so if one update throws, the
     * earlier ones stay applied unless the caller wraps the call in a transaction.
     */
    public void updateAll(List<PurchaseDataDbo> purchases) {
        ((PurchaseDataDeleteOrUpdateAdapter) this.updateAdapter).handleMultiple(purchases);
    }

    /**
     * Maps every row of a query into a list and takes ownership of sql. The finally block releases
     * it, so each caller passes a fresh query.
     */
    private ArrayList<PurchaseDataDbo> rows(RoomSQLiteQuery sql) {
        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();

        ArrayList<PurchaseDataDbo> result;
        Cursor cursor = DBUtil.query(database, sql, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_token");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
            int bundleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_id");
            int developerPayloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "developer_payload");
            int existOnGoogleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exist_on_google");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdk_version");
            int validationStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validation_status");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
            int billingTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "billing_type");
            int purposesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purposes");
            int subscriptionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_id");

            // Sized to the row count; for example, 3 rows give a capacity of 3.
            result = new ArrayList<>(cursor.getCount());

            // A fresh cursor sits before the first row, so the first moveToNext lands on row one.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);

                String productId = cursor.isNull(productIdIndex) ? null : cursor.getString(productIdIndex);
                String typeValue = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);

                this.logger.getClass();
                PurchaseType type = PurchaseType.valueOf(typeValue);
                String purchaseToken = cursor.isNull(purchaseTokenIndex) ? null : cursor.getString(purchaseTokenIndex);
                String orderId = cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex);
                String bundleId = cursor.isNull(bundleIdIndex) ? null : cursor.getString(bundleIdIndex);
                String developerPayload = cursor.isNull(developerPayloadIndex) ? null : cursor.getString(developerPayloadIndex);
                boolean existOnGoogle = cursor.getInt(existOnGoogleIndex) != 0;
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                String validStatus = cursor.isNull(validationStatusIndex) ? null : cursor.getString(validationStatusIndex);
                this.statusMapper.getClass();
                Status validationStatus = Status.valueOf(validStatus);
                boolean isActive = cursor.getInt(isActiveIndex) != 0;
                String billingTypeStr = cursor.isNull(billingTypeIndex) ? null : cursor.getString(billingTypeIndex);

                this.billingMapper.getClass();
                StoreIdentifier billingType = ((Converters) this.billingMapper).toStore(billingTypeStr);
                String purposesJson = cursor.isNull(purposesIndex) ? null : cursor.getString(purposesIndex);
                List purposes = ((InAppPurposeConverter) this.purposesConverter).stringToPurposes(purposesJson);
                String subscriptionId = cursor.isNull(subscriptionIdIndex) ? null : cursor.getString(subscriptionIdIndex);

                result.add(new PurchaseDataDbo(id, productId, type, purchaseToken, orderId, bundleId,
                        developerPayload, existOnGoogle, sdkVersion, validationStatus, isActive,
                        billingType, purposes, subscriptionId));
            }

            return result;
        } finally {
            cursor.close();
            sql.release();
        }
    }
}
