/*
 * Holds the subscription and one-time product lists; null lists mean none received yet.
 */
package com.dormevan.monopoly.secretmenu

data class ActiveProductsUIState(
    val subscriptions: List<SubscriptionUIModel>?,
    val oneTimeProducts: List<OneTimePurchaseUIModel>?
)
