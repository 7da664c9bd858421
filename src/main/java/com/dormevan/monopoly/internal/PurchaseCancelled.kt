package com.dormevan.monopoly.internal

/**
 * The user cancelled the billing flow: no purchase was made.
 */
internal object PurchaseCancelled : PurchaseState() {
    override fun toString(): String = "Cancelled"
}

/**
 * A finished purchase session, replayed to late subscribers of Monopoly's purchase results.
 */
internal class CompletedSession
