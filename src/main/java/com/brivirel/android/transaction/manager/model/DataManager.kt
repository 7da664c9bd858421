/*
 * Keeps a local Room record of purchases in step with the billing client and a verification
 * server, and turns server answers into client-facing verification results.
 * loadPurchasesDataToVerify reads Google purchases and custom-store purchases from the auth info
 * and merges them into the database through savePurchases. It returns a PurchaseData list only
 * when a server request is due. handleVerificationResult takes a server response with such a list,
 * stores the next check time, applies per-purchase updates or removals, and adds store product
 * details through prepareResult. The database, including the single next-check row, is the state
 * these steps share, so what one answer writes decides whether the next load asks for a request.
 */
package com.brivirel.android.transaction.manager.model

import com.brivirel.android.transaction.manager.net.ServerClient
import android.app.Application
import androidx.room.Room
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.Purchase.PurchaseState
import com.brivirel.android.billing.abstraction.PurchaseMarker
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.PurchaseHistoryListener
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.data.BillingStore
import com.brivirel.android.billing.abstraction.data.CustomBillingStore
import com.brivirel.android.billing.abstraction.data.StoreIdentifier
import com.brivirel.android.billing.gp.BillingClientImpl
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.transaction.manager.db.Migrations
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerBillingType.CustomBillingType
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionStatus
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.transaction.manager.util.NonTrackedPurchaseStore
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.InAppVerificationData
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionOfferDetails
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.SubscriptionVerificationData
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingAccount
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.device.info.PackageInfoUtils
import com.brivirel.android.billing.gp.queryPurchasesFromWorkerThread
import com.google.firebase.perf.FirebasePerformance
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as a CoroutineScope over the supplied context; storage is read only in
 * collectPurchasedItems, to look up a stored non-tracked purchase event. Every DAO call here is
 * synchronous, and the builder below does not call allowMainThreadQueries, so Room rejects these
 * calls on the main thread and callers must run them elsewhere.
 */
internal class DataManager(
    application: Application,
    override val coroutineContext: CoroutineContext,
    private val storage: NonTrackedPurchaseStore
) : CoroutineScope {

    /**
     * The database file name and migration list are fixed here; a schema change needs a matching
     * migration added to this builder, or Room fails to open an older file.
     */
    val database: TransactionManagerDatabase = Room
        .databaseBuilder(
            application, TransactionManagerDatabase::class.java, "transaction_manager_database"
        )
        .addMigrations(
            Migrations.MIGRATION_BILLING_TYPE,
            Migrations.MIGRATION_SUBSCRIPTION_ID,
            Migrations.MIGRATION_PURPOSES
        )
        .build()

    /**
     * Only VALID entries get product details, and base-plan selection uses the verification's own
     * offer details, so two subscriptions with the same product id but different base plans can
     * map to different details.
     */
    suspend fun loadSkuDetailsForSubscriptionsResult(
        billingClient: PurchaseMarker,
        list: List<SubscriptionVerification>
    ): List<SubscriptionVerification> {
        // One query covers every product id in the list; an empty list skips the billing call
        // inside querySkuDetails.
        val skuDetails =
            querySkuDetails(billingClient, SkuDetailsParams(SkuType.SUBS, list.map { it.productId }))
        return if (skuDetails != null) {
            list.map { verification ->
                val skuDetailsFilteredList =
                    skuDetails.find { skuDetails -> verification.productId == skuDetails.sku }
                // Non-VALID entries are returned untouched, so their product field stays as it
                // arrived.
                if (verification.validationStatus == Status.VALID) {
                    verification.copy(
                        product = skuDetailsFilteredList?.let {
                            it.toProductDetails(
                                verification.offerDetails?.basePlanId
                            )
                        }
                    )
                } else {
                    verification
                }
            }
        } else {
            list
        }
    }

    /**
     * Wraps the callback-based details query in a suspending call that resumes once, from the
     * listener.
     */
    suspend fun querySkuDetails(
        billingClient: PurchaseMarker,
        params: SkuDetailsParams
    ): List<ProductDetails2>? {
        // Returns at once for an empty sku list, so no billing request is made for it.
        if (params.skusList.isEmpty()) {
            return emptyList()
        }
        // The billing client is cast to BillingClientImpl, so any other PurchaseMarker
        // implementation throws ClassCastException here.
        return suspendCoroutine { continuation ->
            (billingClient as BillingClientImpl).querySkuDetails(
                params,
                object : PurchaseHistoryListener {
                    override fun onPurchaseHistoryLoaded(billingResult: BillingResult, skuDetailsList: ArrayList<*>) {
                        // Entries that are not ProductDetails2 are dropped by filterIsInstance;
                        // the BillingResult is not consulted, so an error result with an empty
                        // list yields an empty list.
                        continuation.resume(skuDetailsList.filterIsInstance<ProductDetails2>())
                    }
                })
        }
    }

    /**
     * Same flow as the subscription variant, but for INAPP skus and with no base plan passed,
     * since one-time products carry no offer details here.
     */
    suspend fun loadSkuDetailsForInAppsResult(
        billingClient: PurchaseMarker,
        list: List<InAppVerification>
    ): List<InAppVerification> {
        val skuDetails =
            querySkuDetails(billingClient, SkuDetailsParams(SkuType.INAPP, list.map { it.productId }))
        return if (skuDetails != null) {
            list.map { iapVerification ->
                val skuDetailsFilteredList =
                    skuDetails.find { skuDetails -> iapVerification.productId == skuDetails.sku }
                if (iapVerification.validationStatus == Status.VALID) {
                    iapVerification.copy(product = skuDetailsFilteredList?.let {
                        it.toProductDetails(
                            null
                        )
                    })
                } else {
                    iapVerification
                }
            }
        } else {
            list
        }
    }

    /**
     * Applies one server list to the stored rows and returns a copy of that list without the
     * entries whose rows were deleted. A null server list leaves the database untouched and
     * returns null.
     */
    fun <T : ServerVerification> updateExistingPurchases(
        purchasesOnDevice: ArrayList<PurchaseDataDbo>,
        serverPurchases: List<T>?
    ): ArrayList<T>? {
        // A new ArrayList is built so that removals below do not alter the caller's
        // serverPurchases.
        val resultForLocalProducts = serverPurchases?.let { ArrayList(it) }
        serverPurchases?.forEach { purchase ->
            val onGooglePurchase =
                purchasesOnDevice.find { it.productId == purchase.productId || it.purchaseToken == purchase.token }
            if (onGooglePurchase != null) {
                // A removal request deletes the row only when the purchase is no longer present on
                // Google; the entry is then dropped from the returned list as well.
                if (purchase.remove && !onGooglePurchase.existOnGoogle) {
                    database.purchaseDataDao().delete(onGooglePurchase)
                    resultForLocalProducts?.remove(purchase)
                } else if (purchase.remove && onGooglePurchase.existOnGoogle) {
                    val attributes = mapOf(
                        "productId" to purchase.productId
                    )
                    // When the purchase still exists on Google, the removal is only recorded as an
                    // empty Firebase trace carrying the product id, and the row is updated instead
                    // of deleted.
                    if (ServerClient.isFirebasePerformanceAvailable &&
                        FirebasePerformance.getInstance().isPerformanceCollectionEnabled
                    ) {
                        val trace = FirebasePerformance.getInstance().newTrace("tm_remove_exist_purchase")
                        trace.start()
                        for ((key, value) in attributes) {
                            trace.putAttribute(key, value)
                        }
                        trace.stop()
                    }

                    updatePurchaseFromServer(purchase, onGooglePurchase)
                } else {
                    updatePurchaseFromServer(purchase, onGooglePurchase)
                }
            } else {
                // Server purchases with no local row are inserted only for custom billing types;
                // unknown Google purchases are ignored here.
                if (purchase.billingType is CustomBillingType) {
                    val purchaseType =
                        if (purchase is ServerSubscriptionVerification) PurchaseType.SUBSCRIPTION else PurchaseType.INAPP
                    val billingType = CustomBillingStore(purchase.billingType.name)
                    // The token fills both productId and purchaseToken, so a later match by either
                    // field finds this row. bundleId falls back to the app package name when no
                    // user info is present.
                    val newEvent = PurchaseDataDbo(
                        productId = purchase.token,
                        type = purchaseType,
                        purchaseToken = purchase.token,
                        orderId = null,
                        bundleId = TransactionManagerCore
                            .getAuthInfo().parseUserInfoIfPresent()?.userApiKey
                            ?: com.brivirel.android.AppContext.app.packageName,
                        developerPayload = null,
                        existOnGoogle = false,
                        sdkVersion = null,
                        isActive = purchase.data?.active ?: false,
                        billingType = billingType,
                        purposes = purchase.purposes?.map { it.toPurchaseProduct() }.orEmpty(),
                        subscriptionId = null
                    )
                    database.purchaseDataDao().insertAll(listOf(newEvent))
                }
            }
        }
        return resultForLocalProducts
    }

    /**
     * Writes server status into an existing row. When the server sends no data, the stored
     * isActive is kept; for example, a row with isActive true and a null data block stays true.
     * Null server purposes clear the stored purposes to an empty list.
     */
    fun updatePurchaseFromServer(
        purchase: ServerVerification,
        onGooglePurchase: PurchaseDataDbo
    ) {
        val isActive = purchase.data?.active ?: onGooglePurchase.isActive
        val updatedPurchase = onGooglePurchase.copy(
            validationStatus = purchase.validationStatus.toStatus(),
            isActive = isActive,
            purposes = purchase.purposes?.map { it.toPurchaseProduct() }.orEmpty()
        )
        database.purchaseDataDao().update(updatedPurchase)
    }

    /**
     * Keeps at most one next-check row: all rows are deleted first, then one row with id 0 is
     * written. A null time leaves the table empty, which loadPurchasesDataToVerify treats as time
     * 0, so the next load always requests.
     */
    fun saveNextCheckTime(nextCheckTime: Long?) {
        val nextTimeToCheck = database.checkTimeDao()
        nextTimeToCheck.deleteAll()
        if (nextCheckTime != null) {
            nextTimeToCheck.insert(
                NextTimeToCheckDbo(0L, nextCheckTime)
            )
        }
    }

    /**
     * Appends one PurchaseData per PURCHASED entry; pending or other states are skipped. Each
     * entry is looked up in the database by sku to carry over its stored sdkVersion and purposes.
     */
    fun collectPurchasedItems(
        map: List<Purchase2>,
        purchases: MutableList<PurchaseData>,
        itemType: PurchaseType
    ) {
        for (purchase in map.filter { it.purchaseState == PurchaseState.PURCHASED }) {
            val existingPurchase = database.purchaseDataDao().findByProductId(purchase.sku)
            // The preference is read for every purchase; Gson returns null for a null string, so a
            // missing event gives a null nonTrackedPurchase.
            val nonTrackedPurchase: PurchaseEvent? = storage.gson.fromJson(
                storage.getPreferences().getString("non_tracked_purchase_event", null),
                PurchaseEvent::class.java
            )
            // When the stored non-tracked event names this sku, the fixed version string is used;
            // otherwise the version comes from the stored row, or null if none exists.
            val sdkVersion =
                if (nonTrackedPurchase?.productId == purchase.sku) {
                    "2.68.4"
                } else {
                    existingPurchase?.sdkVersion
                }
            val purchaseData = PurchaseData(
                type = itemType,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId,
                productId = purchase.sku,
                bundleId = purchase.packageName,
                developerPayload = purchase.developerPayload,
                sdkVersion = sdkVersion,
                existOnGoogle = true,
                billingType = BillingStore.GOOGLE,
                purposes = existingPurchase?.purposes.orEmpty(),
                subscriptionId = null
            )
            purchases.add(purchaseData)
        }
    }

    /**
     * Runs the subscription and in-app detail lookups one after the other and keeps the user
     * unchanged.
     */
    suspend fun prepareResult(
        billingClient: PurchaseMarker,
        verificationResult: PurchasesVerification
    ): PurchasesVerification {
        val subscriptionsWithDetails =
            loadSkuDetailsForSubscriptionsResult(billingClient, verificationResult.subscriptions)
        val inappsWithDetails =
            loadSkuDetailsForInAppsResult(billingClient, verificationResult.inapps)
        return PurchasesVerification(
            subscriptions = subscriptionsWithDetails,
            inapps = inappsWithDetails,
            user = verificationResult.user
        )
    }

    /**
     * The packageInfo argument is not read. Returns null when no server request is due, otherwise
     * every purchase returned by getValidPurchases after saving.
     */
    suspend fun loadPurchasesDataToVerify(
        billingClient: PurchaseMarker,
        packageInfo: Any?
    ): ArrayList<PurchaseData>? {
        val purchasesFromBillingClient = loadPurchasesFromBillingClient(billingClient)
        val authInfo = TransactionManagerCore.getAuthInfo().parseUserInfoIfPresent()
        val authPurchases = if (authInfo == null) {
            emptyList()
        } else {
            // Each id in the auth info's subscriptionId list becomes a custom-store subscription
            // whose product id and token are the same value.
            authInfo.subscriptionId.map { productId ->
                PurchaseData(
                    type = PurchaseType.SUBSCRIPTION,
                    purchaseToken = productId,
                    orderId = null,
                    productId = productId,
                    bundleId = authInfo.userApiKey,
                    developerPayload = null,
                    sdkVersion = null,
                    existOnGoogle = true,
                    billingType = CustomBillingStore(authInfo.system),
                    purposes = emptyList(),
                    subscriptionId = null
                )
            }
        }
        // The snapshot is taken before saving, so the comparison below can see whether
        // savePurchases changed any row.
        val purchasesInDatabaseBefore = database.purchaseDataDao().getValidPurchases()
        savePurchases(purchasesFromBillingClient, BillingStore.GOOGLE)
        // The auth info is parsed again here; the custom purchases are saved under that call's
        // system, and they are skipped when it returns null.
        TransactionManagerCore.getAuthInfo().parseUserInfoIfPresent()?.system?.let {
            savePurchases(
                authPurchases,
                CustomBillingStore(it)
            )
        }
        val purchasesInDatabase = database.purchaseDataDao().getValidPurchases()

        // Request only when the check time has passed, or when stored purchases are unverified or changed
        val shouldSendRequest =
            (database.checkTimeDao().nextTimeToCheck()?.nextTimeToCheck
                ?: 0L) < System.currentTimeMillis()
                    || (purchasesInDatabase.isNotEmpty()
                    && (purchasesInDatabase.any { it.validationStatus == Status.CANNOT_VERIFY }
                    || purchasesInDatabase != purchasesInDatabaseBefore))

        val purchasesForServerRequest = if (shouldSendRequest) {
            ArrayList(purchasesInDatabase.map { purchaseDbo ->
                purchaseDbo.toPurchaseData()
            })
        } else {
            null
        }
        return purchasesForServerRequest
    }

    /**
     * Merges one store's purchases into the rows of that billing type only, so rows of other
     * stores are never touched. Matching uses product id or token, as in updateExistingPurchases.
     */
    fun savePurchases(
        purchases: List<PurchaseData>,
        billingStore: StoreIdentifier
    ) {
        val existingPurchases =
            database.purchaseDataDao().getByBillingType(billingStore)
        // Purchases matching no stored row by product id or token become new rows.
        val newPurchases = purchases.filter { purchaseData ->
            !existingPurchases.any { purchaseData.productId == it.productId || purchaseData.purchaseToken == it.purchaseToken }
        }
        val newValid = newPurchases.map { purchaseData ->
            PurchaseDataDbo(
                productId = purchaseData.productId,
                type = purchaseData.type,
                purchaseToken = purchaseData.purchaseToken,
                orderId = purchaseData.orderId,
                bundleId = purchaseData.bundleId,
                developerPayload = purchaseData.developerPayload,
                existOnGoogle = true,
                sdkVersion = purchaseData.sdkVersion,
                billingType = purchaseData.billingType,
                purposes = purchaseData.purposes.filterNotNull(),
                subscriptionId = purchaseData.subscriptionId
            )
        }
        // A stored row that is seen again gets the incoming fields and is reset to CANNOT_VERIFY
        // and active. This is why a purchase seen again counts as unverified in the request check,
        // if getValidPurchases returns it. Rows missing from the input are kept but marked as not
        // on Google.
        val outdatedExisting = existingPurchases.map { purchaseDbo ->
            val hasInNewPurchases =
                purchases.firstOrNull { purchaseDbo.productId == it.productId || purchaseDbo.purchaseToken == it.purchaseToken }
            if (hasInNewPurchases != null) {
                purchaseDbo.copy(
                    productId = hasInNewPurchases.productId,
                    type = hasInNewPurchases.type,
                    purchaseToken = hasInNewPurchases.purchaseToken,
                    orderId = hasInNewPurchases.orderId,
                    bundleId = hasInNewPurchases.bundleId,
                    developerPayload = hasInNewPurchases.developerPayload,
                    existOnGoogle = true,
                    validationStatus = Status.CANNOT_VERIFY,
                    isActive = true
                )
            } else {
                // Unmatched rows are not deleted; removal happens only when a server answer asks
                // for it in updateExistingPurchases.
                purchaseDbo.copy(existOnGoogle = false)
            }
        }
        // New rows are inserted before the existing ones are updated; both lists come from the
        // same read, so neither write affects the other's matching.
        database.purchaseDataDao().insertAll(newValid)
        database.purchaseDataDao().updateAll(outdatedExisting)
    }

    /**
     * Subscriptions are queried and collected before in-app items, so the returned list holds all
     * subscriptions first.
     */
    suspend fun loadPurchasesFromBillingClient(billingClient: PurchaseMarker): List<PurchaseData> {
        val purchases = mutableListOf<PurchaseData>()
        // The cast here throws ClassCastException for a client that is not BillingClientImpl, like
        // the cast in querySkuDetails.
        val purchasesResultSubs =
            (billingClient as BillingClientImpl).queryPurchasesFromWorkerThread(SkuType.SUBS)
        Timber.tag("TransactionManager").i("subscriptions on market ${purchasesResultSubs.purchasesList}")
        val purchasesResultInApps =
            billingClient.queryPurchasesFromWorkerThread(SkuType.INAPP)
        Timber.tag("TransactionManager").i("inapps on market ${purchasesResultInApps.purchasesList}")
        collectPurchasedItems(
            purchasesResultSubs.purchasesList,
            purchases,
            PurchaseType.SUBSCRIPTION
        )
        collectPurchasedItems(
            purchasesResultInApps.purchasesList,
            purchases,
            PurchaseType.INAPP
        )
        return purchases
    }

    /**
     * Builds the client-facing result: the server branch uses server data enriched with product
     * details, and the other branch rebuilds entries from the given purchases and stored rows.
     */
    suspend fun handleVerificationResult(
        billingClient: PurchaseMarker,
        response: InternalVerificationResult,
        dataToVerify: List<PurchaseData>
    ): VerificationResult {
        val serverResult = response.serverVerificationResult
        // Server data is used only when the status is VALID and a server result exists; a VALID
        // status with no result falls to the stored-data branch.
        return if (response.status == Status.VALID && serverResult != null) {
            // Valid answer from server
            saveNextCheckTime(serverResult.nextCheckTime)
            // In-app and subscription updates both match against this one snapshot, read before
            // either pass runs.
            val purchasesOnDevice = database.purchaseDataDao().getAllRows()
            val inapps = updateExistingPurchases(purchasesOnDevice, serverResult.inapps)
            val subscriptions = updateExistingPurchases(purchasesOnDevice, serverResult.subscriptions)
            val updatedResult = ServerPurchaseVerificationResult(
                subscriptions = subscriptions,
                inapps = inapps,
                user = serverResult.user,
                nextCheckTime = serverResult.nextCheckTime
            )

            // Subscription and in-app entries with no data block default to active. A null server
            // list becomes an empty list, and null user accounts become an empty account list.
            VerificationResult(
                status = response.status, purchasesVerification = prepareResult(
                    billingClient, PurchasesVerification(
                        subscriptions = updatedResult.subscriptions?.map { verification ->
                            SubscriptionVerification(
                                verification.productId,
                                verification.validationStatus.toStatus(),
                                verification.data?.active ?: true,
                                verification.billingType.toVerificationStore(),
                                verification.purposes?.map { it.toVerificationProduct() }.orEmpty(),
                                verification.paymentProcessor,
                                verification.data?.let { data ->
                                    SubscriptionVerificationData(
                                        data.buyTime,
                                        data.orderId,
                                        data.isTrial,
                                        data.expirationTime,
                                        when (data.subscriptionStatus) {
                                            // Every server subscription status maps to the client
                                            // status of the same name.
                                            ServerSubscriptionStatus.ACTIVE -> SubscriptionStatus.ACTIVE
                                            ServerSubscriptionStatus.ON_GRACE -> SubscriptionStatus.ON_GRACE
                                            ServerSubscriptionStatus.ON_HOLD -> SubscriptionStatus.ON_HOLD
                                            ServerSubscriptionStatus.ON_PAUSE -> SubscriptionStatus.ON_PAUSE
                                            ServerSubscriptionStatus.CANCELLED -> SubscriptionStatus.CANCELLED
                                        },
                                        data.cancelReason,
                                        data.payload,
                                        data.sharingType
                                    )
                                },
                                offerDetails = verification.offerDetails.let { offerDetails ->
                                    SubscriptionOfferDetails(
                                        offerDetails.offerTags ?: emptyList(),
                                        offerDetails.basePlanId,
                                        offerDetails.offerId
                                    )
                                }
                            )
                        } ?: emptyList(),
                        inapps = updatedResult.inapps?.map { verification ->
                            InAppVerification(
                                verification.productId,
                                verification.validationStatus.toStatus(),
                                verification.data?.active ?: true,
                                verification.billingType.toVerificationStore(),
                                verification.purposes?.map { it.toVerificationProduct() }.orEmpty(),
                                verification.paymentProcessor,
                                verification.data?.let { data ->
                                    InAppVerificationData(
                                        data.buyTime,
                                        data.orderId,
                                        data.payload,
                                        data.sharingType
                                    )
                                }
                            )
                        } ?: emptyList(),
                        user = BillingUser(
                            updatedResult.user?.accounts?.map { account ->
                                BillingAccount(
                                    account.id,
                                    account.billingType.toVerificationStore(),
                                    account.sourceApp
                                )
                            } ?: emptyList()
                        )
                    )
                )
            )
        } else {
            // Invalid answer from server
            val purchases = dataToVerify.filter { it.type == PurchaseType.SUBSCRIPTION }
                .map {
                    // Only SUBSCRIPTION and INAPP items are included. Status and activity come
                    // from the stored row found by product id; with no row, the response status is
                    // used and the entry counts as active.
                    val foundInDatabase = database.purchaseDataDao().findByProductId(it.productId)
                    SubscriptionVerification(
                        it.productId,
                        foundInDatabase?.validationStatus ?: response.status,
                        foundInDatabase?.isActive ?: true,
                        it.billingType.toVerificationStore(),
                        it.purposes.filterNotNull().map { purpose -> purpose.toVerificationProduct() }
                    )
                }
            val inapps = dataToVerify.filter { it.type == PurchaseType.INAPP }
                .map {
                    val foundInDatabase = database.purchaseDataDao().findByProductId(it.productId)
                    InAppVerification(
                        it.productId,
                        foundInDatabase?.validationStatus ?: response.status,
                        foundInDatabase?.isActive ?: true,
                        it.billingType.toVerificationStore(),
                        it.purposes.filterNotNull().map { purpose -> purpose.toVerificationProduct() }
                    )
                }

            // No account information is available in this branch, so the user always has an empty
            // account list.
            val verificationResult = PurchasesVerification(
                subscriptions = purchases,
                inapps = inapps,
                user = BillingUser(accounts = emptyList())
            )
            VerificationResult(
                status = response.status, purchasesVerification = verificationResult
            )
        }
    }

}
