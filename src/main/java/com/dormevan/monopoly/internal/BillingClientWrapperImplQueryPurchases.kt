/*
 * Queries current purchases of one product type. On a successful billing result, it maps each
 * Purchase with toPurchaseInfo.
 */
package com.dormevan.monopoly.internal

import com.dormevan.core.functional.map
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

internal suspend fun BillingClientWrapperImpl.queryPurchasesBody(productType: String?) = run {
    val params = QueryPurchasesParams.newBuilder()
        .setProductType(productType ?: throw IllegalArgumentException("Product type must be set"))
        .build()
    billingClient.queryPurchasesAsync(params)
}.let { (result, purchases) ->
    result.toBillingResult().map {
        // An empty purchase list yields an empty success.
        purchases.map { it.toPurchaseInfo() }
    }
}
