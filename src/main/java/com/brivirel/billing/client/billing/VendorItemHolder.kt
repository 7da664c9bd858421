package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.Purchase2

/**
 * Hands a successful purchase update to the billing manager off the billing callback's thread.
 */
class VendorItemHolder(
    private val billing: BillingManager,
    private val purchases: List<*>?,
    private val kind: Int
) : Thread() {

    override fun run() {
        billing.handlePurchases(purchases.orEmpty().filterIsInstance<Purchase2>())
    }
}
