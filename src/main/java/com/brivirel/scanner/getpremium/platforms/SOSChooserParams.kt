/*
 * Carries the subscription spots and three feature flags used to configure the offer chooser.
 */
package com.brivirel.scanner.getpremium.platforms

import com.brivirel.scanner.abTest.SubscriptionSpots

data class SOSChooserParams(
    val subscriptionSpots: SubscriptionSpots,
    val afterOnboardingSpotEnable: Boolean,
    val freeHighlightAndSignature: Boolean,
    val freeOCR: Boolean
)
