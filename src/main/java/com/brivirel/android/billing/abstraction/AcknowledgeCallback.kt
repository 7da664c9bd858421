package com.brivirel.android.billing.abstraction

/** Result of acknowledging a purchase. */
fun interface AcknowledgeCallback {
    fun onAcknowledged(billingResult: BillingResult)
}
