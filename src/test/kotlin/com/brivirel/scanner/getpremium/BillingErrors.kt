package com.brivirel.scanner.getpremium

import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.billing.client.billing.BillingCallback
import com.brivirel.billing.client.billing.BillingManager

/** The response codes that [billing] reports to its listeners from now on (0 for a completed purchase). */
fun billingErrors(billing: BillingManager): List<Int> {
    val errors = mutableListOf<Int>()
    billing.listeners.add(object : BillingCallback {
        override fun onInitialized() {}
        override fun onPurchaseCompleted(purchase: Purchase2, verifiedPurchase: Boolean) { errors += 0 }
        override fun onError(responseCode: Int) { errors += responseCode }
    })
    return errors
}
