package com.dormevan.monopoly.product

/**
 * How a pricing phase recurs: for as long as the subscription runs, a given number of billing
 * cycles, or once. The modes are classes, not objects: the cache's Moshi (the polymorphic factory of
 * [com.dormevan.monopoly.internal.VerificationRequest.moshi]) builds each subtype's adapter reflectively.
 */
sealed class RecurrenceMode : ProductBase() {
    class InfiniteRecurring : RecurrenceMode()

    data class FiniteRecurring(val billingCycleCount: Int) : RecurrenceMode()

    class NonRecurring : RecurrenceMode()
}
