/*
 * Callback object that unpacks a purchase and a boolean flag and passes both to the activity's
 * onProductPurchased.
 */
package com.brivirel.scanner.getpremium

import com.brivirel.android.billing.abstraction.Purchase2

internal class BaseNewOfferActivityInitListeners3(
    val activity: BaseNewOfferActivity
) : (Pair<Purchase2, Boolean>) -> Unit {
    override fun invoke(p1: Pair<Purchase2, Boolean>) = activity.onProductPurchased(p1.first, p1.second)
}
