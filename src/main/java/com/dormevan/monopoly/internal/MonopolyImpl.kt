/*
 * Connects the Play Billing client to the app's purchase pipeline. It builds the BillingClient
 * with itself as the purchase listener, exposes active subscription and one-time purchases as
 * replayed flows paired with a billing requery through doOnSubscription, and fetches product
 * details remotely with a local cache fallback. purchaseSubscription stores a CompletableDeferred
 * in pendingPurchase, launches the billing flow and suspends until onPurchasesUpdated,
 * handlePurchase, emitPurchaseResult or checkHasPendingPurchaseVerification completes it.
 * Billing-delivered purchases go to MonopolyPurchaseHandler on a Default-dispatcher scope, and
 * outcomes update purchaseStateFlow and are reported as Pico events. At startup, unacknowledged or
 * unrecognised purchases and unfinished verifications are processed again.
 */
package com.dormevan.monopoly.internal

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dormevan.core.extensions.doOnSubscription
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.core.functional.suspendCatching
import com.dormevan.core.functional.valueOrNull
import com.dormevan.core.serialization.StringEntry
import com.dormevan.core.serialization.StructuredData
import com.dormevan.core.serialization.structuredDataOf
import com.dormevan.monopoly.AvailableProducts
import com.dormevan.monopoly.Monopoly
import com.dormevan.monopoly.MonopolyError
import com.dormevan.monopoly.MonopolyPurchase
import com.dormevan.monopoly.MonopolyPurchaseResult
import com.dormevan.monopoly.MonopolyPurchaseState
import com.dormevan.monopoly.PurchaseState
import com.dormevan.monopoly.ReplacementMode
import com.dormevan.monopoly.UserInfo
import com.dormevan.monopoly.contracts.PurchaseContract
import com.dormevan.monopoly.internal.extensions.withLogging
import com.dormevan.monopoly.internal.PurchaseState as VerificationRequest
import com.dormevan.monopoly.internal.PurchasedState as PurchaseOk
import com.dormevan.monopoly.internal.PendingState as PurchasePending
import com.dormevan.monopoly.product.OneTimeProduct
import com.dormevan.monopoly.product.ReplacementCondition
import com.dormevan.monopoly.product.SubscriptionProduct
import com.dormevan.monopoly.product.toSubscriptionProduct
import com.dormevan.pico.PicoInstance
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.DebugEvent.Severity
import com.dormevan.spidersense.logger.extensions.categorized
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Serves as the Monopoly implementation and as the BillingClient's PurchasesUpdatedListener. It
 * takes the concrete billing wrapper and repository but keeps them as the BillingClientWrapper and
 * ProductCache interfaces.
 */
internal class MonopolyImpl(
    private val context: Context,
    private val purchasesFlow: Flow<UserInfo>,
    private val featuresFlow: Flow<AvailableProducts>,
    purchaseContract: PurchaseContract,
    firebaseAnalytics: FirebaseAnalyticsHolder,
    private val picoClient: PicoInstance?,
    billingClient: BillingClientWrapperImpl,
    productCache: MonopolyRepositoryImpl,
    spiderSense: SpiderSense
) : Monopoly, PurchasesUpdatedListener {

    /**
     * Inside init, the name billingClient resolves to the constructor parameter, so the
     * BillingClient built there is assigned into the concrete wrapper that this property also
     * refers to.
     */
    internal val billingClient: BillingClientWrapper = billingClient
    private val productCache: ProductCache = productCache

    /**
     * Single slot for the subscription purchase currently awaited by purchaseSubscription; null
     * when none is in progress. Because CompletableDeferred.complete ignores later calls, the
     * first of the completing paths wins. A second concurrent purchaseSubscription replaces the
     * slot.
     */
    private var pendingPurchase: CompletableDeferred<Either<MonopolyError, VerificationRequest>>? =
        null

    private val logger = spiderSense.categorized("monopoly")

    /**
     * Runs the startup jobs and one coroutine per purchase delivered by billing, off the caller's
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Starts UNDEFINED and is written by both refresh methods, by the purchase callbacks and by
     * emitPurchaseResult, so the most recent writer decides its value.
     */
    private val purchaseStateFlow = MutableStateFlow(MonopolyPurchaseState.UNDEFINED)

    /**
     * Replay of one with DROP_OLDEST means a new collector immediately gets the last emitted list
     * and emit never suspends.
     */
    private val subscriptionPurchases = MutableSharedFlow<List<MonopolyPurchase>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val oneTimePurchases = MutableSharedFlow<List<MonopolyPurchase>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Created once, so every collector shares the same wrapped flow over oneTimePurchases.
     */
    override val activeOneTimePurchases =
        oneTimePurchases.doOnSubscription { refreshActiveOneTimeProducts() }

    /**
     * Purchases without a productId are dropped rather than mapped to null.
     */
    val activeOneTimeProductIds: Flow<List<String>> =
        activeOneTimePurchases.map { purchases -> purchases.mapNotNull { it.productId } }

    val latestPurchase = MutableStateFlow<MonopolyPurchase?>(null)

    /**
     * Lazy because activeProductIds is declared further down; property initializers run in
     * declaration order, so an eager initializer here would see it uninitialised. The result is
     * true whenever at least one active subscription or non-consumable id exists.
     */
    val isPremiumUser by lazy {
        activeProductIds.map { it.isNotEmpty() }
    }

    /**
     * Buffer of one keeps only the latest completed session for late subscribers;
     * purchaseResultsPublic exposes it read-only.
     */
    private val purchaseResults = MutableSharedFlow<CompletedSession>(1)

    val purchaseResultsPublic: SharedFlow<CompletedSession> = purchaseResults

    /**
     * Subscription ids come first, then non-consumable ids; duplicates are not removed.
     */
    val activeProductIds: Flow<List<String>> =
        purchasesFlow.map { it.activeSubscriptionIds + it.activeNonConsumableIds }

    /**
     * Receives the same scope, logger, billing wrapper and cache as this class.
     */
    private val purchaseVerifier = MonopolyPurchaseHandler(purchaseContract, featuresFlow, billingClient, productCache, this.logger, scope, firebaseAnalytics, picoClient)

    /**
     * Fails construction with IllegalArgumentException when the wrapper has no Context, before any
     * coroutine is launched.
     */
    init {
        billingClient.billingClient =
            BillingClient.newBuilder(billingClient.context ?: throw IllegalArgumentException("Please provide a valid Context.")).setListener(this)
                .build()
        // The two startup jobs run in separate coroutines with no ordering between them.
        scope.launch {
            handleUnacknowledgedCompletedPurchases()
        }
        // Registers a PremiumStatusProvider built from this instance as a Pico state listener,
        // only when a Pico client was supplied.
        picoClient?.addStateListener(PremiumStatusProvider(this))
        scope.launch {
            checkHasPendingPurchaseVerification()
        }
    }

    /**
     * A getter, so each access builds a new wrapped flow over the shared subscriptionPurchases.
     */
    override val activeSubscriptionPurchases
        get() = subscriptionPurchases.doOnSubscription { refreshActiveSubscriptionProducts() }

    /**
     * Returns the token of the subscription to be replaced, or Success(null) when nothing matches;
     * a failed SUBS query is passed through unchanged.
     */
    private suspend fun getOldPurchaseToken(productId: String, replacementCondition: ReplacementCondition): Either<BillingError, String?> {
        val purchases = when (val purchasesResult = billingClient.queryPurchases(ProductType.SUBS)) {
            is Failure -> return purchasesResult
            is Success -> purchasesResult.value
        }
        // Publishes the full unfiltered query result, including pending purchases, unlike
        // refreshActiveSubscriptionProducts, which emits only PURCHASED entries.
        subscriptionPurchases.emit(purchases)
        val oldPurchase = when (replacementCondition) {
            // A purchase whose productId is null also counts as different here.
            ReplacementCondition.DIFFERENT_ID -> purchases.firstOrNull { it.productId != productId }
            ReplacementCondition.COMMON_BENEFIT -> {
                // For example, requesting "pro" with features {a, b} while "basic" with features
                // {b} is active selects basic's token.
                val features = getFeatures(productId)
                // The first active subscription sharing at least one feature with the requested product.
                purchases.firstOrNull { getFeatures(it.productId ?: "").intersect(features).isNotEmpty() }
            }
        }
        return Success(oldPurchase?.purchaseToken)
    }

    /**
     * Replays purchases that billing reports as PURCHASED but that either lack acknowledgement or
     * are missing from the latest UserInfo. For example, an acknowledged purchase of "x" is
     * handled again when "x" is in neither active id list.
     */
    private suspend fun handleUnacknowledgedCompletedPurchases() {
        val res = billingClient.queryAllPurchases()
        if (res is Success) {
            // Suspends until purchasesFlow yields its first UserInfo, so the startup replay waits
            // for that data.
            val userInfo = purchasesFlow.first()
            val knownProductIds = userInfo.activeSubscriptionIds + userInfo.activeNonConsumableIds
            res.value.filter {
                it.purchaseState == PurchaseState.PURCHASED && (!it.isAcknowledged || !knownProductIds.contains(it.productId))
            }.forEach {
                handlePurchase(it)
            }
        }
        if (res is Failure) {
            this.logEvent(
                DebugEvent(
                    listOf("purchases", "query", "failed"),
                    Severity.ERROR,
                    "Failed to query all purchases.",
                    res.error.code.name,
                    structuredDataOf(StringEntry("error_message", res.error.message))
                )
            )
        }
    }

    private suspend fun refreshActiveSubscriptionProducts() {
        when (val res = this.billingClient.queryPurchases(ProductType.SUBS)) {
            is Failure -> {
                // On failure, collectors are told there are no active subscriptions and the state
                // falls back to UNDEFINED.
                purchaseStateFlow.value = MonopolyPurchaseState.UNDEFINED
                subscriptionPurchases.emit(emptyList())
                this.logEvent(
                    DebugEvent(
                        listOf("subscriptions", "purchases", "query", "failed"),
                        Severity.ERROR,
                        "Failed to query subscription product purchases.",
                        res.error.code.name,
                        structuredDataOf(StringEntry("error_message", res.error.message))
                    )
                )
            }

            is Success -> {
                // Any pending entry sets PENDING, but only PURCHASED entries are published as
                // active.
                val isPending = res.value.any { it.purchaseState == PurchaseState.PENDING }
                purchaseStateFlow.value =
                    if (isPending) MonopolyPurchaseState.PENDING else MonopolyPurchaseState.UNDEFINED
                subscriptionPurchases.emit(
                    res.value.filter { it.purchaseState == PurchaseState.PURCHASED }
                )
            }
        }
    }

    /**
     * Same flow as refreshActiveSubscriptionProducts but for INAPP products, writing to
     * oneTimePurchases and the same shared state flow.
     */
    private suspend fun refreshActiveOneTimeProducts() {
        when (val res = this.billingClient.queryPurchases(ProductType.INAPP)) {
            is Failure -> {
                purchaseStateFlow.value = MonopolyPurchaseState.UNDEFINED
                oneTimePurchases.emit(emptyList())
                this.logEvent(
                    DebugEvent(
                        listOf("one_time_product", "purchases", "query", "failed"),
                        Severity.ERROR,
                        "Failed to query one-time product purchases.",
                        res.error.code.name,
                        structuredDataOf(StringEntry("error_message", res.error.message))
                    )
                )
            }

            is Success -> {
                val isPending = res.value.any { it.purchaseState == PurchaseState.PENDING }
                purchaseStateFlow.value =
                    if (isPending) MonopolyPurchaseState.PENDING else MonopolyPurchaseState.UNDEFINED
                oneTimePurchases.emit(
                    res.value.filter { it.purchaseState == PurchaseState.PURCHASED }
                )
            }
        }
    }

    /**
     * Queries subscriptions first and then in-app products. The first failure is returned and any
     * subscription results already fetched are discarded.
     */
    private suspend fun BillingClientWrapper.queryAllPurchases(): Either<BillingError, List<MonopolyPurchase>> {
        val subs = when (val result = queryPurchases(ProductType.SUBS)) {
            is Failure -> return result
            is Success -> result.value
        }
        val products = when (val result = queryPurchases(ProductType.INAPP)) {
            is Failure -> return result
            is Success -> result.value
        }
        return Success(subs + products)
    }

    override suspend fun hasAnySubscriptionBeenPurchased(): Boolean {
        // valueOrNull together with isNullOrEmpty makes a failed query and an empty history both
        // read as false.
        return !this.billingClient.queryPurchaseHistory(ProductType.SUBS).valueOrNull.isNullOrEmpty()
    }

    override suspend fun getFeatures(productId: String): Set<String> {
        // Reads only the first AvailableProducts value on each call; an id with no entry yields an
        // empty set.
        return this.featuresFlow.first().features[productId] ?: emptySet()
    }

    /**
     * Tries billing first and falls back to the cache only when that fails. If the cache also has
     * nothing, the original remote error is kept. The error is logged only when both sources fail.
     */
    override suspend fun getOneTimeProduct(productId: String): Either<MonopolyError, OneTimeProduct> {
        val result = when (val remote = this.fetchOneTimeProductRemote(productId)) {
            is Failure -> fetchOneTimeProductCached(productId)?.let { Success(it) } ?: remote
            is Success -> remote
        }
        if (result is Failure) {
            val error = result.error.toMonopolyError()
            this.logEvent(
                DebugEvent(
                    listOf("one_time_product", "details", "remote", "get", "failed"),
                    Severity.ERROR,
                    "Failed to retrieve details of the one-time purchase product with the given id.",
                    error.code,
                    structuredDataOf(StringEntry("product_id", productId), StringEntry("error_message", error.message))
                )
            )
        }
        return when (result) {
            is Failure -> Failure(result.error.toMonopolyError())
            is Success -> result
        }
    }

    /**
     * Uses the same remote-then-cache fallback as getOneTimeProduct. On success, the product is
     * reduced to its first supported base plan. For example, plans [prepaid, monthly, yearly] with
     * prepaid unsupported return a copy holding only monthly. The ITEM_UNAVAILABLE failure for no
     * supported plan is not logged.
     */
    override suspend fun getSubscriptionProduct(productId: String): Either<MonopolyError, SubscriptionProduct> {
        val result = when (val remote = this.fetchSubscriptionProductRemote(productId)) {
            is Failure -> fetchSubscriptionProductCached(productId)?.let { Success(it) } ?: remote
            is Success -> remote
        }
        return when (result) {
            is Failure -> {
                val error = result.error
                this.logEvent(
                    DebugEvent(
                        listOf("subscriptions", "details", "remote", "get", "failed"),
                        Severity.ERROR,
                        "Failed to retrieve details of the subscription product with the given id.",
                        error.code,
                        structuredDataOf(StringEntry("product_id", productId), StringEntry("error_message", error.message))
                    )
                )
                result
            }

            is Success -> {
                val product = result.value
                product.basePlans.firstOrNull { it.isSupported }?.let {
                    Success(product.copy(basePlans = listOf(it)))
                }
                    ?: Failure(MonopolyError("ITEM_UNAVAILABLE", "The requested product does not include any supported base plans (prepaid base plans are currently unsupported)."))
            }
        }
    }

    /**
     * Completes only after a billing callback or verification result settles the deferred, which
     * links this call to onPurchasesUpdated and handlePurchase.
     */
    override suspend fun purchaseSubscription(
        activity: AppCompatActivity,
        productId: String,
        fallbackBasePlanId: String?,
        replacementMode: ReplacementMode,
        replacementCondition: ReplacementCondition
    ): Either<MonopolyError, MonopolyPurchaseResult> {
        this.picoClient?.sendEvent(
            PicoEvent.purchaseInitiated(
                productId = productId,
                trigger = "",
                isFirstPaywall = false,
                features = emptySet(),
                secondaryApps = emptySet(),
                activePlanIds = emptySet(),
            )
        )
        // Clears any earlier outcome so the state reflects this attempt only.
        purchaseStateFlow.value = MonopolyPurchaseState.UNDEFINED
        val pendingPurchase = CompletableDeferred<Either<MonopolyError, VerificationRequest>>()
        // Must be set before the billing flow is launched so that callbacks arriving during the
        // flow find the deferred.
        this.pendingPurchase = pendingPurchase
        logger.withLogging(
            DebugEvent(
                listOf("subscriptions", "purchase"),
                description = "Launch the billing flow to purchase the subscription with the given id.",
                info = structuredDataOf(StringEntry("product_id", productId))
            )
        ) {
            // A failed token lookup completes the deferred immediately; otherwise the outcome
            // arrives later through onPurchasesUpdated.
            when (val oldPurchaseToken = getOldPurchaseToken(productId, replacementCondition)) {
                is Failure -> pendingPurchase.complete(Failure(oldPurchaseToken.error.toMonopolyError()))
                is Success -> billingClient.launchSubscriptionBillingFlow(
                    activity,
                    productId,
                    fallbackBasePlanId,
                    replacementMode,
                    oldPurchaseToken.value
                )
            }
        }
        val result = pendingPurchase.await()

        val additionalInfo = StructuredData()
        // Purchased and pending outcomes both report purchaseCompleted with the purchase token;
        // only cancellation and failure use their own events.
        val event = when (result) {
            is Failure -> PicoEvent.purchaseFailed(
                productId = productId,
                trigger = "",
                isFirstPaywall = false,
                features = emptySet(),
                secondaryApps = emptySet(),
                activePlanIds = emptySet(),
            )

            is Success -> when (val request = result.value) {
                is PurchaseOk -> PicoEvent.purchaseCompleted(productId, request.purchaseToken, additionalInfo)
                is PurchasePending -> PicoEvent.purchaseCompleted(productId, request.purchaseToken, additionalInfo)
                PurchaseCancelled -> PicoEvent.purchaseCanceled(
                    productId = productId,
                    trigger = "",
                    isFirstPaywall = false,
                    features = emptySet(),
                    secondaryApps = emptySet(),
                    activePlanIds = emptySet(),
                    additionalInfo = additionalInfo,
                )
            }
        }
        this.picoClient?.sendEvent(event)
        // Cleared after the events are sent, so later callbacks no longer touch this attempt or
        // purchaseStateFlow through emitPurchaseResult.
        this.pendingPurchase = null

        return when (result) {
            is Failure -> result
            is Success -> Success(
                when (result.value) {
                    is PurchaseOk -> MonopolyPurchaseResult.PURCHASED
                    is PurchasePending -> MonopolyPurchaseResult.PENDING
                    PurchaseCancelled -> MonopolyPurchaseResult.USER_CANCELLED
                }
            )
        }
    }

    /**
     * Delegates verification to the handler. On failure, the error and the ERROR state are applied
     * only while a purchase is being awaited, so failures of startup or background replays leave
     * purchaseStateFlow unchanged.
     */
    private suspend fun handlePurchase(purchase: MonopolyPurchase): Either<MonopolyError, VerificationRequest> {
        val result = this.purchaseVerifier.handlePurchase(purchase)
        if (result is Success) {
            this.emitPurchaseResult(result.value)
        }
        if (result is Failure) {
            val pendingPurchase = this.pendingPurchase
            if (pendingPurchase != null) {
                pendingPurchase.complete(Failure(result.error))
                purchaseStateFlow.value = MonopolyPurchaseState.ERROR
            }
        }
        return result
    }

    /**
     * Does nothing when no purchase is awaited. Otherwise it completes the deferred and maps the
     * outcome to the matching public state.
     */
    fun emitPurchaseResult(result: VerificationRequest) {
        val pendingPurchaseDeferred = this.pendingPurchase ?: return
        pendingPurchaseDeferred.complete(Success(result))
        purchaseStateFlow.value =
            when (result) {
                is PurchaseOk -> MonopolyPurchaseState.PURCHASED
                is PurchasePending -> MonopolyPurchaseState.PENDING
                PurchaseCancelled -> MonopolyPurchaseState.USER_CANCELLED
            }
    }

    /**
     * Runs the handler's verification only when the cache reports an unverified purchase, then
     * applies the same success and failure handling as handlePurchase.
     */
    private suspend fun checkHasPendingPurchaseVerification() {
        // Check if there is any purchase that has not been verified
        val hasPendingPurchaseVerification = productCache.hasPendingPurchaseVerification()
        if (!hasPendingPurchaseVerification) {
            return
        }

        val verifyPurchaseRes = this.purchaseVerifier.verifyPurchases(null)
        if (verifyPurchaseRes is Success) {
            this.emitPurchaseResult(verifyPurchaseRes.value)
        }
        if (verifyPurchaseRes is Failure) {
            val pendingPurchase = this.pendingPurchase
            if (pendingPurchase != null) {
                pendingPurchase.complete(Failure(verifyPurchaseRes.error))
                purchaseStateFlow.value = MonopolyPurchaseState.ERROR
            }
        }
    }

    /**
     * Reads the one-time product with the given [productId] from the local cache.
     */
    private suspend fun fetchOneTimeProductCached(productId: String): OneTimeProduct? {
        // suspendCatching turns an exception thrown by the cache into a Failure, which is logged
        // and then returned as null.
        val cached = suspendCatching {
            this.productCache.getOneTimeProduct(productId)
        }

        if (cached is Failure) {
            this.logEvent(
                DebugEvent(
                    listOf("one_time_product", "details", "cached", "get", "failed"),
                    Severity.ERROR,
                    "Failed to retrieve details of the one-time purchase product with the given id from local storage cache.",
                    "OneTimeProductCacheLoadError",
                    structuredDataOf(
                        StringEntry("product_id", productId),
                        StringEntry("error_message", cached.error.message ?: "")
                    )
                )
            )
        }
        return cached.valueOrNull
    }

    /**
     * Fetch the product with the given [productId] via BillingClient API
     * and then cache it.
     */
    private suspend fun fetchOneTimeProductRemote(productId: String): Either<BillingError, OneTimeProduct> {
        // A billing failure is returned as is. Details without one-time offer data make require
        // throw IllegalArgumentException out of this function instead of returning a Failure, and
        // the later non-null asserts depend on that check.
        val product = when (val result = billingClient.queryProductDetails(productId, ProductType.INAPP)) {
            is Failure -> result
            is Success -> { result.value.let { productDetails ->
                require(productDetails.oneTimePurchaseOfferDetails != null) { "productDetails must be a one-time product" }
                Success(
                    OneTimeProduct(
                        productId = productDetails.productId,
                        title = productDetails.title,
                        description = productDetails.description,
                        name = productDetails.name,
                        priceCurrencyCode = productDetails.oneTimePurchaseOfferDetails!!.priceCurrencyCode,
                        formattedPrice = productDetails.oneTimePurchaseOfferDetails!!.formattedPrice,
                        priceAmountMicros = productDetails.oneTimePurchaseOfferDetails!!.priceAmountMicros
                    )
                )
            } }
        }
        // Only successful lookups are written, so a failed remote call leaves the previously
        // cached entry available for the fallback.
        if (product is Success) {
            this.productCache.cacheOneTimeProduct(product.value)
        }
        return product
    }

    /**
     * Reads the subscription product with the given [productId] from the local cache.
     */
    private suspend fun fetchSubscriptionProductCached(productId: String): SubscriptionProduct? {
        val cached = suspendCatching {
            this.productCache.getSubscriptionProduct(productId)
        }

        if (cached is Failure) {
            this.logEvent(
                DebugEvent(
                    listOf("subscriptions", "details", "cached", "get", "failed"),
                    Severity.ERROR,
                    "Failed to retrieve details of the subscription product with the given id from local storage cache.",
                    "SubscriptionsCacheLoadError",
                    structuredDataOf(
                        StringEntry("product_id", productId),
                        StringEntry("error_message", cached.error.message ?: "")
                    )
                )
            )
        }
        return cached.valueOrNull
    }

    /**
     * Fetch the product with the given [productId] via BillingClient API
     * and then cache it.
     */
    private suspend fun fetchSubscriptionProductRemote(productId: String): Either<MonopolyError, SubscriptionProduct> {
        // Billing errors are converted here, so this path returns MonopolyError directly. The
        // product is cached with all its base plans; narrowing to a supported plan happens in
        // getSubscriptionProduct.
        val product = when (val result = billingClient.queryProductDetails(productId, ProductType.SUBS)) {
            is Failure -> Failure(result.error.toMonopolyError())
            is Success -> result.value.toSubscriptionProduct()
        }
        if (product is Success) {
            this.productCache.cacheSubscriptionProduct(product.value)
        }
        return product
    }

    private fun logEvent(event: DebugEvent) {
        this.logger.log(event)
    }

    /**
     * An OK response with a null purchase list falls through to the error branch and fails the
     * awaited purchase.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingResponseCode.OK && purchases != null) {
            this.logEvent(
                DebugEvent(listOf("purchase", "update", "success"), description = "Purchases correctly updated.")
            )
            for (purchase in purchases) {
                // Each purchase is handled in its own coroutine, so several purchases in one
                // update run concurrently and the first outcome completes the deferred.
                scope.launch {
                    handlePurchase(purchase.toMonopolyPurchase())
                }
            }
        } else if (responseCode == BillingResponseCode.USER_CANCELED) {
            this.logEvent(
                DebugEvent(listOf("purchase", "update", "userCancelled"), description = "User cancelled the purchase.")
            )
            purchaseStateFlow.value = MonopolyPurchaseState.USER_CANCELLED
            // Completes the awaited purchase as cancelled; with no purchase awaited, only the
            // state changes.
            pendingPurchase?.complete(Success(PurchaseCancelled))
        } else {
            this.logEvent(
                DebugEvent(
                    listOf("purchase", "update", "failed"),
                    description = "A purchase encountered an error.",
                    errorCode = billingResult.responseCode.toString(),
                    info = structuredDataOf(
                        StringEntry("debugMessage", billingResult.debugMessage),
                        StringEntry("errorName", getBillingResponseName(billingResult))
                    )
                )
            )
            purchaseStateFlow.value = MonopolyPurchaseState.ERROR
            // The failure message carries the billing response name; the numeric code is only
            // logged.
            pendingPurchase?.complete(Failure(MonopolyError("PURCHASE_FAILED", "The purchase failed with an error: ${getBillingResponseName(billingResult)}")))
        }
    }
}
