package com.brivirel.android.billing.abstraction

import com.brivirel.android.verification.data.SubscriptionPeriod

/**
 * priceAmountMicros is in millionths of the currency unit, so a price of 4.99 is stored as
 * 4_990_000; formattedPrice is kept separately and is not checked against it.
 */
data class SubscriptionPricingPhase(
    val priceAmountMicros: Long,
    val currencyCode: String,
    val formattedPrice: String,
    val billingPeriod: SubscriptionPeriod,
    val billingCycleCount: Int,
    val recurrenceMode: RecurrenceMode
) {
    enum class RecurrenceMode {
        /** Indicates the payment recurs for infinite billing periods unless cancelled. */
        INFINITE_RECURRING,

        /** Indicates the plan recurs for finite recurring billing periods. */
        FINITE_RECURRING,

        /** Indicates the plan is non recurring i.e. one-time purchase. */
        NON_RECURRING
    }
}
