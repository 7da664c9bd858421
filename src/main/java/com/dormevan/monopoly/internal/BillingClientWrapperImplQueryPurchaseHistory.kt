/*
 * Queries purchase history for one product type and turns the billing result and the nullable
 * record list into a single result.
 */
package com.dormevan.monopoly.internal

import com.dormevan.core.functional.flatMap
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success

internal suspend fun BillingClientWrapperImpl.queryPurchaseHistoryBody(productType: String?) = run {
    // A null type throws instead of yielding a failure result.
    if (productType == null) throw IllegalArgumentException("Product type must be set")
    val params = QueryPurchaseHistoryParams.newBuilder()
        .setProductType(productType)
        .build()
    billingClient.queryPurchaseHistory(params)
}.let { (result, purchases) ->
    result.toBillingResult().flatMap {
        // A success code with a null list is reported as an Unknown failure, not as an empty
        // success.
        if (purchases != null) {
            Success(purchases)
        } else {
            Failure(
                BillingError(
                    BillingClientError.Code.Unknown,
                    "The billing client reported a successful query, but the result was null.",
                ),
            )
        }
    }
}
