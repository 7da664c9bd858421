package com.brivirel.scanner.getpremium

import com.brivirel.android.billing.abstraction.Purchase

/**
 * Unpacks the pair so the activity gets the purchase and flag separately.
 */
internal class BaseNewOfferActivityInitListeners3(
    val activity: BaseNewOfferActivity
) : (Pair<Purchase, Boolean>) -> Unit {
    override fun invoke(p1: Pair<Purchase, Boolean>) = activity.onPurchaseResult(p1.first, p1.second)
}
