package com.brivirel.android.billing.gp

import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.PurchasesResult
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Queries purchases for the given [skuType].
 *
 * This extension function is a suspending function that should be called from a coroutine.
 *
 * @param skuType The type of product to query.
 */
suspend fun BillingClientImpl.queryPurchasesFromWorkerThread(skuType: SkuType) =
    suspendCancellableCoroutine<PurchasesResult> { queryPurchasesSuspend(skuType, it) }
