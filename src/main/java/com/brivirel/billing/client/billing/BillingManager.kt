/*
 * Connects the billing client at construction, loads subscription and in-app product details,
 * launches purchases and routes purchase updates to listeners and to the offer context reporting.
 * A purchase starts in purchase(), which stores pendingPurchase, reports the start and launches
 * the billing flow. Updates from the store go to the PurchaseUpdateListener built with this
 * manager; handlePurchase matches each one to pendingPurchase by sku and then clears it.
 * isSubscriptionsEnabled is refreshed in the background after setup and on session state changes,
 * and it decides whether a new subscription replaces an owned one. Listener callbacks are
 * delivered on the main thread through runOnMainThread.
 */
package com.brivirel.billing.client.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.BillingClientListener
import com.brivirel.android.billing.abstraction.PurchaseHistoryListener
import app.consent.viewholder.ItemComparator
import app.purchase.PendingPurchase
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.android.billing.abstraction.ProductDetailsPatterns
import com.brivirel.android.billing.abstraction.ProrationMode
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.PurchaseMarker
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
import com.brivirel.android.billing.gp.BillingClientImpl
import com.brivirel.android.billing.gp.queryPurchasesFromWorkerThread
import com.brivirel.android.billing.gp.listeners.BillingCallbackAdapter
import com.brivirel.android.houston.utils.ContinuationCallback
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.transaction.manager.net.ServerClient
import com.brivirel.bigfoot.model.events.IntroductoryInfo
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.ProductDetails as BigfootProductDetails
import com.brivirel.billing.client.BillingException
import com.brivirel.billing.client.LoadSkuDetailsException
import com.brivirel.billing.client.OfferContext
import com.bumptech.glide.d
import com.google.firebase.perf.FirebasePerformance
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
class BillingManager(
    context: Context,
    listener: BillingCallback?
) {

    /**
     * Callbacks notified about the purchase flow
     */
    var purchaseCallbacks: OfferContext? = null

    /**
     * List of [SubsUpdateListener] that will be notified about changes
     */
    @JvmField
    val listeners = ArrayList<BillingCallback>()

    /**
     * Created on first access; it stores the per-sku trial-used flag, which is written after a
     * subscription purchase and read when subscription details are loaded.
     */
    val preferences by lazy { BillingPreferences(context) }

    /**
     * SupervisorJob keeps one failed background query from cancelling the scope's other
     * coroutines; the work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Decides which billing response codes count as success; every result check in this class goes
     * through it.
     */
    @JvmField
    val responseCodeDefiner: ResponseCodeDefiner =
        TransactionManager.responseCodeDefiner

    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * True when the last background query found at least one owned subscription; purchase() only
     * looks for a subscription to replace while this is set.
     */
    var isSubscriptionsEnabled = false

    /**
     * Passed to the billing flow only when an owned subscription is being replaced; otherwise the
     * flow gets null.
     */
    var prorationMode: ProrationMode = ProrationMode.IMMEDIATE_WITH_TIME_PRORATION

    /**
     * Store updates from this client go to a PurchaseUpdateListener holding this manager. Call
     * sites below cast it to BillingClientImpl, so the factory must return that type or a
     * ClassCastException is thrown.
     */
    @JvmField
    val billingClient: PurchaseMarker = TransactionManager.billingClientFactory.create(
        context,
        PurchaseUpdateListener(this)
    )

    /**
     * Purchase currently in progress
     */
    @JvmField
    var pendingPurchase: PendingPurchase? = null

    /**
     * Setup result of the billing connection: on success the earlier subscriptions are applied and the
     * listeners told the client is ready; otherwise each listener gets the response code.
     */
    private val setupListener = object : BillingClientListener {
        override fun onSetupFinished(billingResult: com.brivirel.android.billing.abstraction.BillingResult) {
            // On success the owned-subscription flag is refreshed in a coroutine that is only
            // launched here, so listeners may get onInitialized before the flag is updated.
            if (responseCodeDefiner.isOk(billingResult.responseCode)) {
                applySubscriptionsPurchasedPreviouslyStatus()
                runOnMainThread(Runnable { listeners.forEach { it.onInitialized() } })
            } else {
                notifyError(billingResult.responseCode)
            }
        }

        override fun onBillingServiceDisconnected() {}
    }

    init {
        // The optional constructor listener is registered before connecting, so it can receive the
        // setup result.
        if (listener != null) {
            listeners.add(listener)
        }
        // Starts the connection, and setupListener receives the result.
        if (context is AppCompatActivity) {
            (billingClient as BillingClientImpl).googleBillingClient.startConnection(
                BillingCallbackAdapter(setupListener)
            )
        } else {
            (billingClient as BillingClientImpl).googleBillingClient.startConnection(
                BillingCallbackAdapter(setupListener)
            )
        }

        // Every session state emission re-runs the owned-subscription check on an IO thread, so
        // isSubscriptionsEnabled follows session changes.
        SessionTracker.getInstance().getSessionState()
            .subscribeOn(Schedulers.io())
            .subscribe({ applySubscriptionsPurchasedPreviouslyStatus() }, { it.getStackTrace() })
    }

    /**
     * Tells every listener of the error, on the main thread.
     */
    fun notifyError(responseCode: Int) = runOnMainThread(Runnable { listeners.forEach { it.onError(responseCode) } })

    /**
     * Runs the runnable inline when already on the main thread, so callbacks fire synchronously
     * there; from any other thread it is posted and runs later.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * Blocks the calling thread on the purchase query; a non-OK response gives an empty list
     * instead of an error, so callers cannot tell a failure from owning nothing.
     */
    fun getPurchases(skuType: BillingClient.SkuType): List<Purchase2> {
        val purchasesResult = (billingClient as BillingClientImpl).queryPurchasesBlocking(skuType)
        val responseCode = purchasesResult.responseCode
        return if (responseCodeDefiner.isOk(responseCode)) {
            purchasesResult.purchasesList
        } else ArrayList()
    }

    /**
     * Returns at once; the flag is written from the IO coroutine once the suspending query
     * completes.
     */
    fun applySubscriptionsPurchasedPreviouslyStatus() {
        scope.launch {
            val subs: List<Purchase2> = queryPurchases(BillingClient.SkuType.SUBS)
            isSubscriptionsEnabled = subs.isNotEmpty()
        }
    }

    /**
     * Only purchases not yet acknowledged are consumed and handled, and acknowledged ones are
     * skipped. Because handlePurchase clears pendingPurchase on every call, only the first
     * unacknowledged purchase in the list can match the pending one. An exception stops the loop
     * and every listener gets error code 6.
     */
    fun handlePurchases(purchases: List<Purchase2>) {
        try {
            for (purchase in purchases) {
                if (!purchase.isAcknowledged) {
                    Timber.tag("BillingClient").d("Try to acknowledge purchase: %s", purchase.sku)
                    (billingClient as BillingClientImpl).consumePurchase(
                        purchase.purchaseToken,
                        ListenerHolder(purchase)
                    )
                    handlePurchase(purchase)
                }
            }
        } catch (e: Exception) {
            Timber.tag("BillingClient").e(e, "Error during purchases handling")
            notifyError(6)
        }
    }

    /**
     * Acts only when a purchase is pending and its skuId equals the update's sku, for example
     * pending "premium" and update "premium"; otherwise nothing is reported. In every case
     * pendingPurchase is cleared at the end.
     */
    fun handlePurchase(purchase: Purchase2) {
        val currentPurchase = pendingPurchase
        if (currentPurchase != null && currentPurchase.skuId == purchase.sku) {
            val skuId = purchase.sku
            val state = purchase.purchaseState
            if (state == Purchase.PurchaseState.PURCHASED) {
                // The finished event is reported only when purchaseCallbacks has been set.
                purchaseCallbacks?.let { callbacks ->
                    callbacks.offerContextHolder.purchaseFinished(
                        skuId,
                        pendingPurchase?.let { d.throw_(it) },
                        pendingPurchase?.let { d.super_(it) },
                        purchase.orderId,
                        when (state) {
                            Purchase.PurchaseState.PENDING -> PurchaseFlow.Finished.PurchaseState.PENDING
                            Purchase.PurchaseState.PURCHASED -> PurchaseFlow.Finished.PurchaseState.PURCHASED
                            else -> PurchaseFlow.Finished.PurchaseState.UNSPECIFIED_STATE
                        },
                        pendingPurchase?.screenId,
                        "com.brivirel.billing.client:2.68.4",
                        callbacks.params
                    )
                }

/*GAP
                pendingPurchase?.let { pendingPurchase ->
                    val skuDetailsId = purchase.sku
                    // Subscription status for tracking comes from the owned SUBS list, not from
                    // the pending purchase's own flag used below.
                    val isSubscription =
                        getPurchases(BillingClient.SkuType.SUBS).map { it.sku }
                            .contains(skuDetailsId)
                    val screenId = pendingPurchase.screenId
                    val source = pendingPurchase.source
                    val purchaseEvent = PurchaseEvent(
                        skuDetailsId,
                        screenId,
                        source,
                        pendingPurchase.paywall,
                        isSubscription
                    )
                    val offerContextHolder = purchaseCallbacks?.offerContextHolder
                    val purchaseTracker = TransactionManagerCore.purchaseTracker
                    Timber.tag("TransactionManager")
                        .d("Prepare to track purchase events: screenId = " + screenId + ", source = " + source)
                    purchaseTracker.eventTracker.track(purchaseEvent)
                    TransactionManagerCore.bigFootTracker?.offerContextHolder = offerContextHolder
                    TransactionManagerCore.processEvents()
                }
GAP*/

                if (currentPurchase.isSubscription) {
                    val trialKey = String.format("trial_used_%s", skuId)
                    // Marks the trial as used for this sku so that later subscription detail loads
                    // can read it through isTrialUsed.
                    preferences.setTrialUsed(skuId, true)
                }
                val isSub = currentPurchase.isSubscription
                // Listeners are told on the main thread. When this runs off the main thread, they
                // are called after the method returns, when pendingPurchase is already null.
                runOnMainThread(Runnable { listeners.forEach { it.onPurchaseCompleted(purchase, isSub) } })
            } else if (state == Purchase.PurchaseState.PENDING) {
                // A pending purchase is not reported as finished and listeners are not told; it is
                // only logged and, if enabled, traced.
                Timber.tag("BillingClient").d("purchased state is pending")
                val isSub = currentPurchase.isSubscription
                val parameters = hashMapOf("productId" to skuId)
                parameters["purchaseType"] = if (isSub) "Subscription" else "Inapp"
                // The trace is recorded only when performance monitoring is available and
                // collection is on. It is started and stopped at once, so it carries the two
                // attributes, e.g. productId="premium" and purchaseType="Subscription", rather
                // than a useful duration.
                if (ServerClient.isFirebasePerformanceAvailable &&
                    FirebasePerformance.getInstance().isPerformanceCollectionEnabled
                ) {
                    val pendingPurchased = FirebasePerformance.getInstance().newTrace("billing_pending_purchase")
                    pendingPurchased.start()
                    for ((key, value) in parameters) {
                        pendingPurchased.putAttribute(key, value)
                    }
                    pendingPurchased.stop()
                }
            }
        }
        // Cleared for matched and unmatched updates alike, so a later update for the same sku no
        // longer finds a pending purchase.
        pendingPurchase = null
    }

    /**
     * Suspends on the worker-thread query and returns its purchase list without checking the
     * response code.
     */
    suspend fun queryPurchases(skuType: BillingClient.SkuType): List<Purchase2> {
        return (billingClient as BillingClientImpl).queryPurchasesFromWorkerThread(skuType).purchasesList
    }

    suspend fun querySkuDetails(
        skuType: BillingClient.SkuType,
        skuIds: List<String>
    ): List<ProductDetails2> {
        // An empty id list resumes at once with an empty list and skips the query, as long as the
        // continuation is still active. Otherwise the query callback resumes with the results that
        // are ProductDetails2, dropping other types, or fails with a BillingException carrying the
        // response code.
        return suspendCancellableCoroutine { continuation ->
            if (skuIds.isEmpty() && continuation.isActive) {
                continuation.resume(emptyList<ProductDetails2>())
            } else {
                (billingClient as BillingClientImpl).querySkuDetails(
                    SkuDetailsParams(skuType, skuIds),
                    PurchaseHistoryListener { result, details -> if (responseCodeDefiner.isOk(result.responseCode)) continuation.resume(details.filterIsInstance<ProductDetails2>()) else continuation.resumeWith(Result.failure(BillingException(result.responseCode))) }
                )
            }
        }
    }

    /**
     * Returns at once when the client is ready. Otherwise it starts a new connection and suspends,
     * handing the continuation to BillingCallbackAdapter for the setup result.
     */
    suspend fun ensureConnected() {
        suspendCancellableCoroutine<Any> { continuation ->
            if ((billingClient as BillingClientImpl).googleBillingClient.isReady.not()) {
                Timber.tag("BillingClient").d("Try to reconnect to service")
                (billingClient as BillingClientImpl).googleBillingClient.startConnection(
                    BillingCallbackAdapter(continuation)
                )
            } else {
                if (continuation.isActive) continuation.resume(value = Unit)
            }
        }
    }

    /**
     * Reports a failed purchase or detail load to the offer context holder, but only when
     * purchaseCallbacks is set. pendingPurchase is read but not cleared, so the sku argument is
     * null when nothing is pending.
     */
    fun reportPurchaseFailure(billingResponseCode: Int, purchaseInfo: PurchaseInfo) {
        //GAP org.slf4j.helpers.c_2.K(
            //GAP "none",
            //GAP purchaseInfo.sku,
            //GAP purchaseInfo.token,
            //GAP null,
            //GAP billingResponseCode.toString(),
            //GAP purchaseInfo.extras
        //GAP )

        purchaseCallbacks?.let { callbacks ->
            callbacks.offerContextHolder.purchaseFailed(
                pendingPurchase?.skuId,
                pendingPurchase?.let { d.throw_(it) },
                pendingPurchase?.let { d.super_(it) },
                billingResponseCode,
                null,
                purchaseInfo.sku,
                "com.brivirel.billing.client:2.68.4",
                callbacks.params
            )
        }
    }

    /**
     * Connects first. A BillingException from connecting is reported as a purchase failure and
     * rethrown as LoadSkuDetailsException with the same code. A failure from the detail query
     * itself propagates as an unwrapped BillingException.
     */
    suspend fun getSubscriptionDetails(
        productId: List<String>,
        purchaseInfo: PurchaseInfo
    ): List<BillingClientHolder> {
        Timber.tag("BillingClient").d(
            "call getSubscriptionDetails method, product id %s",
            productId
        )

        try {
            ensureConnected()
        } catch (e: BillingException) {
            reportPurchaseFailure(e.code, purchaseInfo)
            throw LoadSkuDetailsException(
                "Can't perform operation. Response code " + e.code,
                e.code
            )
        }
        val skuDetails: List<ProductDetails2> = querySkuDetails(BillingClient.SkuType.SUBS, productId)

        val skuListResult: MutableList<BillingClientHolder> = ArrayList()
        // Each returned detail becomes one BillingClientHolder, in query order; requested ids with
        // no returned details produce no entry.
        for (skuDetail in skuDetails) {
            // The trial flag is read but not passed on
            preferences.isTrialUsed(skuDetail.sku)
            skuListResult.add(BillingClientHolder(skuDetail))
        }
        return skuListResult
    }

    /**
     * Follows the same connect-and-report path as getSubscriptionDetails, but returns the INAPP
     * details directly.
     */
    suspend fun getInAppDetails(
        productId: List<String>,
        purchaseInfo: PurchaseInfo
    ): List<ProductDetails2> {
        Timber.tag("BillingClient").d(
            "call getInAppDetails method, product id %s",
            productId
        )

        try {
            ensureConnected()
        } catch (e: BillingException) {
            reportPurchaseFailure(e.code, purchaseInfo)

            throw LoadSkuDetailsException(
                "Can't perform operation. Response code " + e.code,
                e.code
            )
        }

        return querySkuDetails(BillingClient.SkuType.INAPP, productId)
    }

    /**
     * Stores the pending purchase first so that handlePurchase can match the store's update
     * against it, then reports the start and launches the flow.
     */
    suspend fun purchase(activity: AppCompatActivity, pendingPurchase: PendingPurchase) {
        this.pendingPurchase = pendingPurchase

        purchaseCallbacks?.let { callbacks ->
            val skuDetails = pendingPurchase.skuDetails
            val screenId = pendingPurchase.screenId
            val offerToken = pendingPurchase.offerToken
            // With an offer token the product is handled as a subscription offer; without one it
            // is handled as a one-time product.
            if (offerToken != null) {
                val offers = skuDetails.subscriptionOffers
                // The offer whose token matches gives the base plan id. If no offer matches, or
                // that plan has no plain offer, basePhase is null and no start event is sent.
                // Example: a trial offer on base plan monthly reports the price of monthly's
                // single-phase offer, not the trial price.
                val basePlanId = offers.firstOrNull { offer -> offer.offerToken == offerToken }?.basePlanId
                // Base plan phase: the offer of the same base plan with a single phase and no offer id
                val basePhase = if (basePlanId != null) {
                    offers.filter { offer ->
                        offer.pricingPhases.size == 1 && offer.offerId == null
                    }.firstOrNull { offer -> offer.basePlanId == basePlanId }
                        ?.pricingPhases
                        ?.firstOrNull()
                } else null
                if (basePhase != null) {
                    val formattedPrice = basePhase.formattedPrice
                    // price and priceLocale are two different reductions of the same formatted
                    // price, each removing a regex match; original and current amounts are equal,
                    // and no introductory info is set.
                    val productDetails = BigfootProductDetails(
                        sku = skuDetails.sku,
                        period = basePhase.billingPeriod.isoString,
                        priceAmountMicros = basePhase.priceAmountMicros,
                        priceCurrencyCode = basePhase.currencyCode,
                        price = ProductDetailsPatterns.TITLE_TRAILING_REGEX.matcher(formattedPrice).replaceAll(""),
                        priceLocale = ProductDetailsPatterns.NAME_TRAILING_REGEX.matcher(formattedPrice).replaceAll(""),
                        originalPriceAmountMicros = basePhase.priceAmountMicros,
                        introductoryInfo = IntroductoryInfo()
                    )
                    callbacks.offerContextHolder.purchaseStarted(
                        productDetails,
                        screenId,
                        "com.brivirel.billing.client:2.68.4",
                        callbacks.params
                    )
                }
            } else {
                // A product without a one-time offer throws NullPointerException here, before the
                // billing flow is launched.
                val oneTimeOffer = skuDetails.oneTimePurchaseOffer!!
                val formattedPrice = oneTimeOffer.formattedPrice
                val productDetails = BigfootProductDetails(
                    sku = skuDetails.sku,
                    period = "",
                    priceAmountMicros = oneTimeOffer.priceAmountMicros,
                    priceCurrencyCode = oneTimeOffer.currencyCode,
                    price = ProductDetailsPatterns.TITLE_TRAILING_REGEX.matcher(formattedPrice).replaceAll(""),
                    priceLocale = ProductDetailsPatterns.NAME_TRAILING_REGEX.matcher(formattedPrice).replaceAll(""),
                    originalPriceAmountMicros = oneTimeOffer.priceAmountMicros,
                    introductoryInfo = IntroductoryInfo()
                )
                callbacks.offerContextHolder.purchaseStarted(
                    productDetails,
                    screenId,
                    "com.brivirel.billing.client:2.68.4",
                    callbacks.params
                )
            }
        }

        // Replacement applies only when an owned subscription is known and the new purchase is a
        // subscription. The Triple's third value reads the prorationMode property, because the
        // destructured name shadows it only after this statement.
        val (oldSkuId, purchaseToken, prorationMode: ProrationMode?) = if (isSubscriptionsEnabled &&
            pendingPurchase.isSubscription
        ) {
            // A blocking query on the caller's thread, done before switching to the main
            // dispatcher.
            val purchasesResult = (billingClient as BillingClientImpl).queryPurchasesBlocking(BillingClient.SkuType.SUBS)
            val responseCode = purchasesResult.billingResult.responseCode
            val purchases = purchasesResult.purchasesList
            // A failed query or no owned subscriptions falls back to a plain purchase with all
            // three values null.
            if (responseCodeDefiner.isOk(responseCode) && purchases.isNotEmpty()) {
                // The last subscription after sorting is the one being replaced
                val oldSubscription = purchases.sortedWith(ItemComparator(5))[purchases.size - 1]
                val oldSkuId = oldSubscription.sku
                val purchaseToken = oldSubscription.purchaseToken

                Triple(oldSkuId, purchaseToken, prorationMode)
            } else {
                Triple(null, null, null)
            }
        } else {
            Triple(null, null, null)
        }

        // The billing flow opens UI on the activity, so it is launched on the main dispatcher.
        withContext(Dispatchers.Main) {
            (billingClient as BillingClientImpl).launchBillingFlow(
                activity,
                pendingPurchase.skuDetails,
                pendingPurchase.offerToken,
                oldSkuId,
                purchaseToken,
                prorationMode
            )
        }
    }

    /**
     * Loads subscription details and then in-app details, one after the other; if either fails,
     * the exception propagates and no result is built.
     */
    suspend fun getProductDetails(
        productLists: InAppSkuLists,
        purchaseInfo: PurchaseInfo
    ): SubsSkuLists {
        return SubsSkuLists(
            getSubscriptionDetails(productLists.subscriptionIds, purchaseInfo),
            getInAppDetails(productLists.inAppIds, purchaseInfo)
        )
    }

}
