/*
 * Lists five ways a subscription change can be prorated; four apply immediately and one is
 * deferred.
 */
package com.brivirel.android.billing.abstraction

/**
 * Proration mode during Subscription upgrade/downgrade.
 */
enum class ProrationMode {
    IMMEDIATE_WITH_TIME_PRORATION,

    IMMEDIATE_AND_CHARGE_PRORATED_PRICE,

    IMMEDIATE_AND_CHARGE_FULL_PRICE,

    IMMEDIATE_WITHOUT_PRORATION,

    DEFERRED
}
