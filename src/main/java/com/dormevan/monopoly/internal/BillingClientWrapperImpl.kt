/*
 * Turns the callback-based BillingClient into suspend calls that return Either values. Operations
 * wrapped in withEstablishedConnection first check the shared connected flag and, if it is false,
 * connect through startServiceConnection under a mutex; a connection failure is returned and the
 * block is not run. The connection listener writes the connected flag, and the wrapped calls read
 * it. Because billingClient is lateinit, it must be assigned before any call that uses it.
 */
package com.dormevan.monopoly.internal

import android.app.Activity
import android.content.Context
import com.dormevan.monopoly.ReplacementMode
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.Success
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A thin wrapper around the [BillingClient] that exposes its APIs as suspend functions.
 *
 * @param context Android context
 */
internal class BillingClientWrapperImpl(
    val context: Context
): BillingClientWrapper {

    /**
     * The BillingClient object that we want to wrap
     */
    lateinit var billingClient: BillingClient

    /**
     * The flag that keeps track of the [billingClient] connection state
     */
    override var connected = false

    /**
     * Since this class will be used across multiple coroutines, we need to synchronize access to [startServiceConnection]
     * which is the method in charge of calling the [BillingClient.startConnection] method.
     */
    private val mutex = Mutex()

    /**
     * Builds the consume request from the token and suspends on the library's consumePurchase
     * extension. An OK response code maps to Success(Unit); any other code becomes a Failure that
     * carries the converted code and the debug message.
     */
    override suspend fun consumeAsync(purchaseToken: String): Either<BillingError, Unit> = withEstablishedConnection {
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // Only the BillingResult of the consume call is used; any other data the library returns
        // is dropped.
        val billingResult = billingClient.consumePurchase(consumeParams).billingResult
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Success(Unit)
        } else {
            Failure(
                BillingError(
                    code = billingResult.responseCode.billingCode(),
                    message = billingResult.debugMessage
                )
            )
        }
    }

    override suspend fun queryPurchaseHistory(skuType: String): Either<BillingError, List<PurchaseHistoryRecord>> =
        withEstablishedConnection {
            val historyResult = billingClient.queryPurchaseHistory(skuType)
            val billingResult = historyResult.billingResult
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The library may give a null record list. orEmpty turns that into an empty list,
                // so an OK response with no history is Success(emptyList()).
                Success(historyResult.purchaseHistoryRecordList.orEmpty())
            } else {
                Failure(
                    BillingError(
                        code = billingResult.responseCode.billingCode(),
                        message = billingResult.debugMessage
                    )
                )
            }
        }

    /**
     * Converts the [startConnection][BillingClient.startConnection] callback to a suspend function
     */
    private suspend fun startServiceConnection(): Either<BillingError, Unit> {
        mutex.withLock {
            // This check runs inside the lock. A coroutine that waited on the mutex while another
            // one connected returns here and does not call startConnection a second time.
            if (connected) { return Success(Unit) }

            // The coroutine stays suspended until onBillingSetupFinished fires, and the mutex is
            // held the whole time, so other callers that need a connection wait in line.
            return suspendCoroutine<Either<BillingError, Unit>> { continuation ->
                billingClient.startConnection(object : BillingClientStateListener {
                    // A disconnect only clears the flag. The next wrapped call sees false and
                    // connects again.
                    override fun onBillingServiceDisconnected() {
                        connected = false
                    }
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                            // A continuation that has already been resumed throws
                            // IllegalStateException on a second resume, so a repeated setup
                            // callback is swallowed here instead of crashing the listener.
                            try {
                                continuation.resume(
                                    Failure(
                                        BillingError(
                                            code = billingResult.responseCode.billingCode(),
                                            message = billingResult.debugMessage
                                        )
                                    )
                                )
                            } catch (e: IllegalStateException) {
                                // The continuation has already been resumed.
                            }
                        } else {
                            // The flag is set before resuming, so the caller already sees
                            // connected == true when withEstablishedConnection goes on to run its
                            // block.
                            connected = true
                            try {
                                continuation.resume(Success(Unit))
                            } catch (e: IllegalStateException) {
                                // The continuation has already been resumed.
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Ensures that there is a working connection between this class and the [BillingClient]
     * before executing the [block].
     *
     * @param block A suspendable block that requires an established connection to the [BillingClient] object
     */
    override suspend fun <T> withEstablishedConnection(block: suspend () -> Either<BillingError, T>): Either<BillingError, T> {
        // This read happens outside the lock as a fast path. A false value goes through
        // startServiceConnection, which checks the flag again under the mutex.
        if (!connected) {
            val connectionResult = startServiceConnection()
            // Returning here means the block never runs when setup fails. For example, a non-OK
            // setup code comes back as that Failure.
            if (connectionResult is Failure) {
                return connectionResult
            }
        }
        return block()
    }

    override suspend fun acknowledgePurchase(purchaseToken: String): Either<BillingError, Unit> = withEstablishedConnection { acknowledgePurchaseBody(purchaseToken) }

    override suspend fun queryPurchases(productType: String): Either<BillingError, List<com.dormevan.monopoly.Purchase>> = withEstablishedConnection { queryPurchasesBody(productType) }

    override suspend fun queryProductDetails(productId: String, productType: String): Either<BillingError, com.android.billingclient.api.ProductDetails> = queryProductDetailsBody(productId, productType)

    /**
     * A null oldPurchaseToken starts a new subscription purchase, and replacementMode is not used.
     * A non-null token goes down the upgrade path with replacementMode converted to the billing
     * client's value.
     */
    override suspend fun launchSubscriptionBillingFlow(
        activity: Activity,
        productId: String,
        offerToken: String?,
        replacementMode: ReplacementMode,
        oldPurchaseToken: String?,
    ): Either<BillingError, Unit> =
        if (oldPurchaseToken == null) purchaseSubscriptionBody(productId, offerToken, activity)
        else upgradeSubscriptionBody(productId, offerToken, oldPurchaseToken, replacementMode.toBillingClientValue(), activity)

}
