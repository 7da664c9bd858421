/*
 * Pending purchase state holding its token; toString labels it Pending.
 */
package com.dormevan.monopoly.internal

internal data class PendingState(
    val purchaseToken: String,
) : PurchaseState() {
    override fun toString(): String = "Pending(purchaseToken=$purchaseToken)"
}
