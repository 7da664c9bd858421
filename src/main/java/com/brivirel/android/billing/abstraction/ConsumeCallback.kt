package com.brivirel.android.billing.abstraction

/** Result of consuming a purchase. */
fun interface ConsumeCallback {
    fun onConsumed(billingResult: BillingResult, purchaseToken: String)
}
