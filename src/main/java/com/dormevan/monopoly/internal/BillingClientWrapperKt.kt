/*
 * Collects the whole purchase history by querying subscriptions first and then in-app products
 * through a BillingClientWrapper. It stops at the first Failure, and on success it returns one
 * list with the subscription records ahead of the in-app ones.
 */
package com.dormevan.monopoly.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchaseHistoryRecord
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.Success

/**
 * The wrapper parameter defaults to the receiver, so callers can pass a different wrapper to run
 * the same queries against it.
 */
internal suspend fun BillingClientWrapper.queryAllPurchaseHistory(wrapper: BillingClientWrapper = this): Either<BillingError, List<PurchaseHistoryRecord>> {

    val subscriptions = when (val subscriptionsResult = wrapper.queryPurchaseHistory(BillingClient.SkuType.SUBS)) {
        is Failure -> return subscriptionsResult
        is Success -> subscriptionsResult.value
    }

    // In-app history is queried only after the subscription query succeeds. With 2 subscription
    // records and 3 in-app records, the result has 5 records, and the subscriptions sit at indexes
    // 0 and 1.
    return when (val inAppResult = wrapper.queryPurchaseHistory(BillingClient.SkuType.INAPP)) {
        is Failure -> inAppResult
        is Success -> Success(subscriptions + inAppResult.value)
    }
}
