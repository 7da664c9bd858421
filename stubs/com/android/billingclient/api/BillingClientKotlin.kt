// Stand-in for Play Billing's Kotlin extensions (billing-ktx): the suspending forms of the called queries.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

/**
 * With this stub's client every callback runs inside the block, so these functions resume without
 * ever suspending; with Play Billing they wait for the service.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { cont -> queryProductDetailsAsync(params) { result, list -> cont.resume(ProductDetailsResult(result, list)) } }

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    suspendCancellableCoroutine { cont -> queryPurchasesAsync(params) { result, list -> cont.resume(PurchasesResult(result, list)) } }

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult =
    suspendCancellableCoroutine { cont -> queryPurchaseHistoryAsync(params) { result, list -> cont.resume(PurchaseHistoryResult(result, list)) } }

suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult =
    queryPurchaseHistory(QueryPurchaseHistoryParams.newBuilder().setProductType(skuType).build())

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    suspendCancellableCoroutine { cont -> consumeAsync(params) { result, token -> cont.resume(ConsumeResult(result, token)) } }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { cont -> acknowledgePurchase(params) { result -> cont.resume(result) } }
