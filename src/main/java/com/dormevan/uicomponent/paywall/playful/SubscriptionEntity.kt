package com.dormevan.uicomponent.paywall.playful

import com.dormevan.monopoly.Period

/**
 * Domain class representing a subscription product in the paywall.
 *
 * @property productId The monopoly productId
 * @property price The price of the product
 * @property period The subscription period of the product
 * @property freeTrialPeriod Free trial period (null if not available)
 * @property introPrice Introductory price (null if not available)
 * @property introPeriod Introductory price period (null if not available)
 */
public data class SubscriptionEntity(
    val productId: String,
    val price: String,
    val period: Period,
    val freeTrialPeriod: Period?,
    val introPrice: String?,
    val introPeriod: Period?
)
