/*
 * Callback object that turns a SubsSkuLists value into a handlePurchase call on the activity.
 */
package com.brivirel.scanner.getpremium

import com.brivirel.billing.client.billing.SubsSkuLists

internal class BaseNewOfferActivityInitListeners2(
    val activity: BaseNewOfferActivity
) : (SubsSkuLists) -> Unit {
    override fun invoke(p1: SubsSkuLists) = activity.handlePurchase(p1)
}
