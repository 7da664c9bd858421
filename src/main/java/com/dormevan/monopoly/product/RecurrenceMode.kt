package com.dormevan.monopoly.product

/**
 * How a pricing phase recurs: for as long as the subscription runs, a given number of billing
 * cycles, or once.
 */
sealed class RecurrenceMode : ProductBase() {
    object InfiniteRecurring : RecurrenceMode()

    data class FiniteRecurring(val billingCycleCount: Int) : RecurrenceMode()

    object NonRecurring : RecurrenceMode()
}
