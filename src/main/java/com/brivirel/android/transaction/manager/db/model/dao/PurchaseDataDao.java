package com.brivirel.android.transaction.manager.db.model.dao;

import app.callbacks.ConsentEncoder;
import app.callbacks.ConsentUtils;

import android.content.Context;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brivirel.am4.core.local.db.session.MultiTypeInsertAdapter;
import com.brivirel.android.billing.abstraction.data.StoreIdentifier;
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase;
import com.brivirel.android.transaction.manager.db.model.converter.PurposesConverter;
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo;
import com.brivirel.android.transaction.manager.model.data.PurchaseType;
import com.brivirel.android.verification.data.Status;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.i_2;
import com.google.firebase.crashlytics.internal.model.c0;
import com.google.firebase.crashlytics.internal.model.k0;
import com.google.firebase.remoteconfig.internal.l_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * The Object fields take different roles depending on the constructor: a Room DAO, a property
 * holder for the build methods, or a set of providers for get(). Each method casts the fields to
 * the types it expects, so calling it on an instance made for another role throws
 * ClassCastException.
 */
public final class PurchaseDataDao implements com.google.android.datatransport.runtime.dagger.internal.b {

    public Object database;
    public Object insertionAdapter;
    public Object deleteAdapter;
    public Object updateAdapter;
    public Object deleteByProductStatement;
    public Object billingMapper;
    public Object statusMapper;
    public Object logger;
    public Object purposesConverter;

    /**
     * The adapters keep a reference to this DAO and read its mappers and converter at bind time,
     * not at construction.
     */
    public PurchaseDataDao(TransactionManagerDatabase database) {
        this.logger = new com.google.firebase.perf.logging.b();
        this.statusMapper = new ConsentEncoder(25);
        this.billingMapper = new com.google.firebase.heartbeatinfo.e_2();
        this.purposesConverter = new PurposesConverter();
        this.database = database;
        this.insertionAdapter = new MultiTypeInsertAdapter(this, database, 6);
        this.deleteAdapter = new PurchaseDataDeleteOrUpdateAdapter(this, database, 0);

        this.updateAdapter = new PurchaseDataDeleteOrUpdateAdapter(this, database, 1);
        this.deleteByProductStatement = new PurchaseDataDeleteStatement(database, 0);
        // delete-all statement, created but not kept
        new PurchaseDataDeleteStatement(database, 1);
    }

    /**
     * The same set instance is stored in database and passed to n_2, so both refer to one
     * collection.
     */
    public PurchaseDataDao(com.google.firebase.g_2 statusMapper, com.google.firebase.installations.g_2 billingMapper,
                           com.google.firebase.remoteconfig.internal.i_2 logger,
                           com.google.firebase.remoteconfig.internal.d purposesConverter,
                           Context database, String insertionAdapter, l_2 deleteAdapter, ScheduledExecutorService updateAdapter) {
        LinkedHashSet set = new LinkedHashSet();
        this.database = set;
        this.insertionAdapter = new com.google.firebase.remoteconfig.internal.n_2(statusMapper, billingMapper, logger,
                purposesConverter, database, insertionAdapter, set, deleteAdapter, updateAdapter);
        this.statusMapper = statusMapper;
        this.logger = logger;
        this.billingMapper = billingMapper;
        this.purposesConverter = purposesConverter;
        this.deleteAdapter = database;
        this.updateAdapter = insertionAdapter;
        this.deleteByProductStatement = deleteAdapter;
    }

    /**
     * All fields start null here. The build methods check them and list every one that was never
     * set.
     */
    public PurchaseDataDao() {
    }

    /**
     * Returns null when no row matches. With LIMIT 1, only the first match is read. A null
     * productId binds NULL, and product_id = NULL never matches in SQL, so the result is null.
     */
    public PurchaseDataDbo findByProductId(String productId) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.goto_(1, "SELECT * FROM purchase_data WHERE product_id = ? LIMIT 1");

        if (productId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, productId);
        }

        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.if_(database, sql, false);

        try {
            int idCol = CursorUtil.if_(cursor, "id");
            int productIdCol = CursorUtil.if_(cursor, "product_id");
            int typeCol = CursorUtil.if_(cursor, "type");
            int tokenCol = CursorUtil.if_(cursor, "purchase_token");
            int orderIdCol = CursorUtil.if_(cursor, "order_id");
            int bundleIdCol = CursorUtil.if_(cursor, "bundle_id");
            int payloadCol = CursorUtil.if_(cursor, "developer_payload");
            int googleCol = CursorUtil.if_(cursor, "exist_on_google");
            int sdkVerCol = CursorUtil.if_(cursor, "sdk_version");
            int validStatusCol = CursorUtil.if_(cursor, "validation_status");
            int actCol = CursorUtil.if_(cursor, "is_active");
            int billingTypeCol = CursorUtil.if_(cursor, "billing_type");
            int purposesCol = CursorUtil.if_(cursor, "purposes");
            int subIdCol = CursorUtil.if_(cursor, "subscription_id");
            PurchaseDataDbo result = null;

            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idCol);
                String productIdValue = cursor.isNull(productIdCol) ? null : cursor.getString(productIdCol);
                String typeStr = cursor.isNull(typeCol) ? null : cursor.getString(typeCol);

                this.logger.getClass();
                // Enum valueOf throws on a NULL column or on a name that is no longer a constant.
                PurchaseType type = PurchaseType.valueOf(typeStr);
                String purchaseToken = cursor.isNull(tokenCol) ? null : cursor.getString(tokenCol);
                String orderId = cursor.isNull(orderIdCol) ? null : cursor.getString(orderIdCol);
                String bundleId = cursor.isNull(bundleIdCol) ? null : cursor.getString(bundleIdCol);
                String payload = cursor.isNull(payloadCol) ? null : cursor.getString(payloadCol);
                // Any non-zero integer reads as true, matching the 1/0 written by the update
                // adapter.
                boolean existOnGoogle = cursor.getInt(googleCol) != 0;
                String sdkVersion = cursor.isNull(sdkVerCol) ? null : cursor.getString(sdkVerCol);
                String validStr = cursor.isNull(validStatusCol) ? null : cursor.getString(validStatusCol);

                this.statusMapper.getClass();
                // Same rule as type: a NULL or unknown status throws here.
                Status validationStatus = Status.valueOf(validStr);
                boolean isActive = cursor.getInt(actCol) != 0;
                String billingTypeStr = cursor.isNull(billingTypeCol) ? null : cursor.getString(billingTypeCol);

                this.billingMapper.getClass();
                StoreIdentifier billingType = com.google.firebase.heartbeatinfo.e_2.implements_(billingTypeStr);
                String purposesJson = cursor.isNull(purposesCol) ? null : cursor.getString(purposesCol);
                // A NULL purposes column comes back as an empty list.
                List purposes = ((PurposesConverter) this.purposesConverter).fromJson(purposesJson);
                String subscriptionId = cursor.isNull(subIdCol) ? null : cursor.getString(subIdCol);

                result = new PurchaseDataDbo(id, productIdValue, type, purchaseToken, orderId, bundleId, payload,
                        existOnGoogle, sdkVersion, validationStatus, isActive, billingType,
                        purposes, subscriptionId);
            }

            return result;
        } finally {
            // Closing the cursor and releasing the query happen even when a row fails to map.
            cursor.close();
            sql.release();
        }
    }

    /**
     * All rows are inserted in one transaction. If the insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls every row back.
     */
    public void insertAll(List purchaseDataList) {
        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            ((EntityInsertionAdapter) this.insertionAdapter).insert(purchaseDataList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Only VALID and CANNOT_VERIFY rows are returned. With no match the result is an empty list,
     * never null.
     */
    public ArrayList getValidPurchases() {
        RoomSQLiteQuery sql = RoomSQLiteQuery.goto_(0,
                "SELECT * FROM purchase_data WHERE validation_status == 'VALID' OR validation_status == 'CANNOT_VERIFY'");
        RoomDatabase database = (RoomDatabase) this.database;
        database.assertNotSuspendingTransaction();

        ArrayList result;
        Cursor cursor = DBUtil.if_(database, sql, false);
        try {
            int idIndex = CursorUtil.if_(cursor, "id");
            int productIdIndex = CursorUtil.if_(cursor, "product_id");
            int typeIndex = CursorUtil.if_(cursor, "type");
            int purchaseTokenIndex = CursorUtil.if_(cursor, "purchase_token");
            int orderIdIndex = CursorUtil.if_(cursor, "order_id");
            int bundleIdIndex = CursorUtil.if_(cursor, "bundle_id");
            int developerPayloadIndex = CursorUtil.if_(cursor, "developer_payload");
            int existOnGoogleIndex = CursorUtil.if_(cursor, "exist_on_google");
            int sdkVersionIndex = CursorUtil.if_(cursor, "sdk_version");
            int validationStatusIndex = CursorUtil.if_(cursor, "validation_status");
            int isActiveIndex = CursorUtil.if_(cursor, "is_active");
            int billingTypeIndex = CursorUtil.if_(cursor, "billing_type");
            int purposesIndex = CursorUtil.if_(cursor, "purposes");
            int subscriptionIdIndex = CursorUtil.if_(cursor, "subscription_id");

            // Sized to the row count, so adding rows does not grow the list.
            result = new ArrayList(cursor.getCount());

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
                StoreIdentifier billingType = com.google.firebase.heartbeatinfo.e_2.implements_(billingTypeStr);
                String purposesJson = cursor.isNull(purposesIndex) ? null : cursor.getString(purposesIndex);
                List purposes = ((PurposesConverter) this.purposesConverter).fromJson(purposesJson);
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

    /**
     * Collects every missing property before throwing, so one message names them all. For example,
     * with only statusMapper and database null, the message is "Missing required properties: arch
     * model".
     */
    public k0 buildDeviceInfo() {
        String missing = "";
        if (this.statusMapper == null) missing += " arch";
        if (this.database == null) missing += " model";
        if (this.billingMapper == null) missing = ConsentUtils.append(missing, " cores");
        if (this.purposesConverter == null) missing = ConsentUtils.append(missing, " ram");
        if (this.deleteAdapter == null) missing = ConsentUtils.append(missing, " diskSpace");
        if (this.updateAdapter == null) missing = ConsentUtils.append(missing, " simulator");
        if (this.deleteByProductStatement == null) missing = ConsentUtils.append(missing, " state");
        if (this.insertionAdapter == null) missing = ConsentUtils.append(missing, " manufacturer");
        if (this.logger == null) missing = ConsentUtils.append(missing, " modelClass");

        if (!((String) missing).isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        // Field-to-argument mapping: statusMapper is arch, database is model, billingMapper is
        // cores, purposesConverter is ram, deleteAdapter is diskSpace, updateAdapter is simulator,
        // deleteByProductStatement is state, insertionAdapter is manufacturer, and logger is
        // modelClass. Each must already hold the boxed type cast here.
        return new k0(
                (Integer) this.statusMapper,
                (String) this.database,
                (Integer) this.billingMapper,
                (Long) this.purposesConverter,
                (Long) this.deleteAdapter,
                (Boolean) this.updateAdapter,
                (Integer) this.deleteByProductStatement,
                (String) this.insertionAdapter,
                (String) this.logger
        );
    }

    /**
     * insertionAdapter and deleteByProductStatement are not checked, so they may reach c0 as null.
     */
    public c0 buildAppExitInfo() {
        String missing = "";
        if (this.logger == null) missing += " pid";
        if (this.database == null) missing += " processName";
        if (this.statusMapper == null) missing = ConsentUtils.append(missing, " reasonCode");
        if (this.billingMapper == null) missing = ConsentUtils.append(missing, " importance");
        if (this.purposesConverter == null) missing = ConsentUtils.append(missing, " pss");
        if (this.deleteAdapter == null) missing = ConsentUtils.append(missing, " rss");
        if (this.updateAdapter == null) missing = ConsentUtils.append(missing, " timestamp");

        if (!((String) missing).isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        // Field-to-argument mapping: logger is pid, database is processName, statusMapper is
        // reasonCode, billingMapper is importance, purposesConverter is pss, deleteAdapter is rss,
        // updateAdapter is timestamp, insertionAdapter is the String, and deleteByProductStatement
        // is the List.
        return new c0(
                (Integer) this.logger,
                (String) this.database,
                (Integer) this.statusMapper,
                (Integer) this.billingMapper,
                (Long) this.purposesConverter,
                (Long) this.deleteAdapter,
                (Long) this.updateAdapter,
                (String) this.insertionAdapter,
                (List) this.deleteByProductStatement
        );
    }

    /**
     * Every field must hold a Provider. Each call asks all nine providers again and builds a new
     * g_2 from the results.
     */
    @Override
    public Object get() {
        // The slot order fixes the constructor argument order. Provider 6 and provider 7 both fill
        // a time argument, so swapping them passes the wrong source silently.
        Object[] objects = new Object[9];
        objects[0] = ((Provider) this.database).get();
        objects[1] = ((Provider) this.insertionAdapter).get();
        objects[2] = ((Provider) this.logger).get();
        objects[3] = ((Provider) this.statusMapper).get();
        objects[4] = ((Provider) this.billingMapper).get();
        objects[5] = ((Provider) this.purposesConverter).get();
        objects[6] = ((Provider) this.deleteAdapter).get();
        objects[7] = ((Provider) this.updateAdapter).get();
        objects[8] = ((Provider) this.deleteByProductStatement).get();

        return new g_2(
                (Context) objects[0],
                (com.google.android.datatransport.runtime.backends.e_2) objects[1],
                (com.google.android.datatransport.runtime.scheduling.persistence.d) objects[2],
                (i_2) objects[3],
                (Executor) objects[4],
                (com.google.android.datatransport.runtime.synchronization.b) objects[5],
                (com.google.android.datatransport.runtime.time.a_2) objects[6],
                (com.google.android.datatransport.runtime.time.a_2) objects[7],
                (com.google.android.datatransport.runtime.scheduling.persistence.c_2) objects[8]
        );
    }
}
