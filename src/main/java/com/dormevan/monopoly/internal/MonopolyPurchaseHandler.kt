/*
 * Turns a purchase from the billing client into a verification result. handlePurchase screens the
 * purchase by connection and state, reads a catalog snapshot from purchaseFlow, starts
 * acknowledgement for non-consumables, sends a tracking event, then hands off to verifyPurchases.
 * verifyPurchases rebuilds the whole purchase history as Purchase records, adds the handled
 * purchase if the history lacks it, and sends the full list to the external verifier. The
 * verifier's answer decides the repository calls: success records success and starts consume or
 * acknowledge, invalid clears invalid entries, and error records failure. Consume and acknowledge
 * run as coroutines in the injected scope, so the returned Result does not wait for them.
 */
package com.dormevan.monopoly.internal

import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.Success
import com.dormevan.core.functional.getOrNull
import com.dormevan.core.serialization.JsonEntry
import com.dormevan.core.serialization.JsonObject
import com.dormevan.core.serialization.content
import com.dormevan.core.serialization.jsonObjectOf
import com.dormevan.core.utils.retry
import com.dormevan.monopoly.AvailableProducts
import com.dormevan.monopoly.MonopolyError
import com.dormevan.monopoly.Purchase
import com.dormevan.monopoly.PurchaseState
import com.dormevan.monopoly.contracts.PurchaseVerifier
import com.dormevan.monopoly.contracts.VerifyResult
import com.dormevan.monopoly.internal.PurchaseState as VerificationRequest
import com.dormevan.monopoly.internal.PendingState as PendingPurchase
import com.dormevan.monopoly.internal.PurchasedState as VerifiedPurchase
import com.dormevan.pico.PicoInstance
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.DebugEvent.Severity
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsHolder
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * This class handles all [Purchase] events from the connected billing client.
 */
internal class MonopolyPurchaseHandler(
    private val purchaseVerifier: PurchaseVerifier,
    private val purchaseFlow: Flow<AvailableProducts>,
    private val billingConnector: BillingClientWrapper,
    private val repository: VerificationRepository,
    private val logger: SpiderSense,
    private val scope: CoroutineScope,
    private val firebaseAnalytics: FirebaseAnalyticsHolder?,
    private val picoTracker: PicoInstance?
) {
    /**
     * A constant true, so the check in handlePurchase always passes and tracking depends only on
     * picoTracker being non-null.
     */
    private val picoEnabled = true

    /**
     * Main script of handling a new purchase.
     */
    public suspend fun handlePurchase(purchase: Purchase): Result<MonopolyError, VerificationRequest> {
        // Assigned only on the connected path after the state checks; every other path returns
        // before products is read.
        val products: AvailableProducts
        if (billingConnector.connected) {
            // A pending purchase returns Success with a pending state that carries only its token.
            // No acknowledgement, tracking or verification happens for it in this call.
            if (purchase.purchaseState == PurchaseState.PENDING) {
                return Success(
                    value = PendingPurchase(
                        purchaseToken = purchase.purchaseToken
                    )
                )
            }
            // An unspecified state is logged as a warning and returned as a failure with code
            // UNSPECIFIED_PURCHASE_STATE.
            if (purchase.purchaseState == PurchaseState.UNSPECIFIED_STATE) {
                logEvent(
                    DebugEvent(
                        category = listOf("purchase", "purchaseState", "unspecified"),
                        severity = Severity.WARNING,
                        description = "Received a new purchase which is in the UNSPECIFIED_STATE state."
                    )
                )
                return Failure(
                    error = MonopolyError(
                        code = "UNSPECIFIED_PURCHASE_STATE",
                        message = "Received a purchase with unspecified state."
                    )
                )
            }
            // first() suspends until the flow emits and keeps that single catalog for the
            // acknowledgement check below.
            products = purchaseFlow.first()
        } else {
            // The verifier-error branch makes the same repository call, so a lost connection is
            // recorded the same way as a failed verification.
            repository.purchaseVerificationFailed()
            logEvent(
                DebugEvent(
                    category = listOf(
                        "purchases",
                        "acknowledge",
                        "failed",
                        "notConnected"
                    ),
                    severity = Severity.WARNING,
                    description = "Received a new purchase to acknowledge but wasn't able to connect."
                )
            )
            return Failure(
                error = MonopolyError(
                    code = "BILLING_CLIENT_DISCONNECTED",
                    message = "Operation failed because Monopoly was not connected to the billing client."
                )
            )
        }
        // Covers any product missing from the consumables map, including a null productId, and
        // skips purchases already acknowledged. The launched coroutine lets verification start
        // without waiting for it. Consumables are consumed in the success branch instead.
        if (purchase.productId !in products.consumables.keys && !purchase.isAcknowledged) {
            scope.launch {
                repository.acknowledge(purchase = purchase)
            }
        }
        if (picoEnabled) {
            picoTracker?.let {
                // A null productId is sent as an empty string, so the payload always has all three
                // keys.
                val productId = purchase.productId ?: ""
                it.trackEvent(
                    PicoEvent.create(
                        type = "PurchaseIdentifiers",
                        data = JsonObject().apply {
                            // The payload holds product_id, purchase_token and purchase_time, so
                            // the event can be matched to this purchase's token and time.
                            content.putAll(
                                mapOf(
                                    "product_id" to productId,
                                    "purchase_token" to purchase.purchaseToken,
                                    "purchase_time" to purchase.purchaseTime
                                )
                            )
                        }
                    )
                )
            }
        }
        // Whatever verifyPurchases returns, success or failure, becomes the result of
        // handlePurchase.
        return verifyPurchases(purchase = purchase)
    }

    /**
     * Every DebugEvent in this class goes through here to the injected logger.
     */
    fun logEvent(event: DebugEvent) {
        logger.log(event = event)
    }

    /**
     * Queries the whole purchase history, maps each record to a [Purchase] and sends all of them
     * to the external purchase verifier.
     * There is a possibility in which the list of purchases to be verified is empty. We log this below.
     */
    public suspend fun verifyPurchases(purchase: Purchase?): Result<MonopolyError, VerificationRequest> {
        // Only rejects a disconnected client when a purchase is given. With a null purchase, the
        // history query still runs while disconnected.
        if (!billingConnector.connected && purchase != null) {
            logEvent(
                DebugEvent(
                    category = listOf(
                        "purchase",
                        "verification",
                        "failed",
                        "notConnected"
                    ),
                    severity = Severity.ERROR,
                    description = "Received a new purchase to verify but wasn't able to connect."
                )
            )
            return Failure(
                error = MonopolyError(
                    code = "BILLING_CLIENT_DISCONNECTED",
                    message = "Operation failed because Monopoly was not connected to the billing client."
                )
            )
        }
        // getOrNull turns a failed history query into an empty list, so verification can still go
        // ahead with only the handled purchase.
        val allPurchases = billingConnector.queryAllPurchaseHistory().getOrNull()
        val purchases = allPurchases?.map {
            // orderId and packageName come from the raw JSON via optString, which gives an empty
            // string for a missing key. Only the first product of each record is kept. State,
            // auto-renewal and acknowledgement are set to fixed values rather than read from the
            // record.
            val json = JSONObject(it.originalJson)
            val productId = it.products.firstOrNull()

            Purchase(
                orderId = json.optString("orderId"),
                packageName = json.optString("packageName"),
                productId = productId,
                purchaseTime = it.purchaseTime,
                purchaseToken = it.purchaseToken,
                purchaseState = PurchaseState.PURCHASED,
                isAutoRenewing = false,
                isAcknowledged = true
            )
        }?.toMutableList() ?: mutableListOf()
        // The purchase being handled must be verified even if the history doesn't contain it yet
        if (purchase != null && purchases.find { it.purchaseToken == purchase.purchaseToken } == null) {
            // The match is by purchase token only. The warning carries the productId, or an empty
            // string when it is null.
            logEvent(
                DebugEvent(
                    category = listOf(
                        "purchase",
                        "verification",
                        "failed",
                        "missingOldPurchase"
                    ),
                    severity = Severity.WARNING,
                    description = "Missing last purchase from purchase history.",
                    info = jsonObjectOf(JsonEntry("productId", purchase.productId ?: ""))
                )
            )
            // Appended last, so with a history of two records the list sent to the verifier has
            // three entries and the handled purchase is at index 2.
            purchases += purchase
        }
        // The list can only be empty when no purchase was given and the history was empty or its
        // query failed.
        if (purchases.isEmpty()) {
            logEvent(
                DebugEvent(
                    category = listOf("purchase", "verification", "cancelled"),
                    severity = Severity.INFO,
                    description = "Monopoly did not verify the purchase, because the purchases list was empty. "
                )
            )
            return Failure(
                error = MonopolyError(
                    code = "NO_PURCHASES_TO_VERIFY",
                    message = "Failed to verify purchases because there were none to verify."
                )
            )
        }
        // retry calls verify again while the predicate finds a VerifyResult.Error. Success or
        // Invalid ends it at once. The result checked below is the last attempt.
        val verifyResult = retry(
            0.0,
            { purchaseVerifier.verify(purchases) },
            { it is VerifyResult.Error }
        )
        return when (verifyResult) {
            is VerifyResult.Success -> {
                // Recorded before any consume or acknowledge is started, and also when purchase is
                // null.
                repository.purchaseVerificationSucceeded()
                // Newly verified purchase
                if (purchase != null) {
                    val productId = purchase.productId
                    // The catalog is read again here, so this check uses the latest emission
                    // rather than the snapshot from handlePurchase.
                    val products = purchaseFlow.first()
                    if (productId in products.consumables.keys) {
                        scope.launch {
                            repository.consume(productId, purchase)
                        }
                    }
                    // Requires a non-null productId in the non-consumables map and a purchase that
                    // is not yet acknowledged.
                    if (productId != null && productId in products.nonConsumables.keys && !purchase.isAcknowledged) {
                        scope.launch {
                            repository.acknowledge(productId, purchase)
                        }
                    }
                    logEvent(
                        DebugEvent(
                            category = listOf(
                                "purchase",
                                "verification",
                                "success"
                            ),
                            description = "Verified a new purchase.",
                            info = JsonObject().apply {
                                // The info object gets a productId entry only when the id is
                                // non-null.
                                productId?.let { put("productId", it) }
                            }
                        )
                    )
                    // Sending a subscription started event to firebase analytics
                    if (productId in verifyResult.products.subscriptions) {
                        firebaseAnalytics?.firebaseAnalytics?.logEvent("subscription_started") { }
                    }
                }
                // Success is returned even for a history-only call. With a null purchase the
                // verified state carries an empty token.
                Success(
                    value = VerifiedPurchase(
                        purchaseToken = purchase?.purchaseToken ?: ""
                    )
                )
            }
            is VerifyResult.Invalid -> {
                val productId = purchase?.productId
                logEvent(
                    DebugEvent(
                        category = listOf(
                            "purchase",
                            "verification",
                            "failed",
                            "invalidPurchases"
                        ),
                        description = "Monopoly encountered invalid purchases. ",
                        severity = Severity.ERROR,
                        info = JsonObject().apply {
                            // Keys are numbered by list position: with two purchases they are
                            // existingProductId0 and existingProductId1, and a null id becomes an
                            // empty string.
                            purchases.forEachIndexed { i, p ->
                                put(
                                    "existingProductId$i",
                                    p.productId ?: ""
                                )
                            }
                            productId?.let { put("newProductId", productId) }
                        }
                    )
                )
                // Unlike the error branch, this path calls clearInvalid and does not call
                // purchaseVerificationFailed. Both paths return the same VERIFICATION_FAILED
                // error.
                repository.clearInvalid()
                Failure(
                    error = MonopolyError(
                        code = "VERIFICATION_FAILED",
                        message = "Verification with external purchase verifier failed."
                    )
                )
            }
            is VerifyResult.Error -> {
                val productId = purchase?.productId
                // A LinkedHashMap keeps the log fields in insertion order: the description, then
                // the indexed product ids, then the new product id.
                val errorData = LinkedHashMap<String, Any>()
                errorData["errorDescription"] = verifyResult.description
                purchases.forEachIndexed { i, p ->
                    errorData["existingProductId$i"] = p.productId ?: ""
                }
                productId?.let { errorData["newProductId"] = productId }
                logEvent(
                    DebugEvent(
                        category = listOf(
                            "purchase",
                            "verification",
                            "failed",
                            verifyResult.code
                        ),
                        description = "A purchase verifier encountered an error.",
                        severity = Severity.ERROR,
                        info = JsonObject().apply {
                            // With map plus, any key in the verifier's data replaces an entry of
                            // the same name from errorData.
                            content.putAll(errorData + verifyResult.data.content)
                        }
                    )
                )
                // Recorded after the final retry attempt still returned an error. Unlike the
                // invalid branch, nothing is cleared.
                repository.purchaseVerificationFailed()
                Failure(
                    error = MonopolyError(
                        code = "VERIFICATION_FAILED",
                        message = "Verification with external purchase verifier failed."
                    )
                )

            }
        }
    }

}
