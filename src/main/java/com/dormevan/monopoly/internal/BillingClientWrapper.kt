/*
 * The suspending billing calls that Monopoly relies on: consume and acknowledge by purchase token,
 * queries for purchases, purchase history and product details, and the launch of a subscription
 * flow. Each call answers Either a BillingError or its value.
 */
package com.dormevan.monopoly.internal

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryRecord
import com.dormevan.core.functional.Either
import com.dormevan.monopoly.Purchase
import com.dormevan.monopoly.ReplacementMode

/**
 * The billing client's calls as Monopoly makes them: suspending, each answering a success or a [BillingError].
 */
internal interface BillingClientWrapper {
    val connected: Boolean

    suspend fun consumeAsync(purchaseToken: String): Either<BillingError, Unit>

    suspend fun acknowledgePurchase(purchaseToken: String): Either<BillingError, Unit>

    suspend fun queryPurchases(productType: String): Either<BillingError, List<Purchase>>

    suspend fun queryPurchaseHistory(skuType: String): Either<BillingError, List<PurchaseHistoryRecord>>

    suspend fun queryProductDetails(productId: String, productType: String): Either<BillingError, ProductDetails>

    suspend fun launchSubscriptionBillingFlow(
        activity: Activity,
        productId: String,
        offerToken: String?,
        replacementMode: ReplacementMode,
        oldPurchaseToken: String?,
    ): Either<BillingError, Unit>

    /**
     * Runs [block] once the connection is established and passes on its success or error; the
     * product details query wraps its work in this call.
     */
    suspend fun <T> withEstablishedConnection(block: suspend () -> Either<BillingError, T>): Either<BillingError, T>
}
