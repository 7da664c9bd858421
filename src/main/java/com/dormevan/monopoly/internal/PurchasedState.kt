/*
 * Completed purchase state holding its token; toString labels it Purchased.
 */
package com.dormevan.monopoly.internal

internal data class PurchasedState(
    val purchaseToken: String,
) : PurchaseState() {
    override fun toString(): String = "Purchased(purchaseToken=$purchaseToken)"
}
