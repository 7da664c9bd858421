/*
 * Holds the product cards shown and whether the paywall still counts as loading.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.playful

import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity

data class PlayfulViewState(
    val subscriptionProducts: List<SubscriptionEntity>,
    val isLoading: Boolean
)
