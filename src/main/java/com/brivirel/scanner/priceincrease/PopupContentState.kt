/*
 * Bundles four text values, app and subscription names, increase date and new price.
 */
package com.brivirel.scanner.priceincrease

data class PopupContentState(
    val appName: String,
    val subscriptionName: String,
    val priceIncreaseDate: String,
    val newPrice: String
)
