/*
 * Builds the purchase analytics events sent to Pico and reaches the Firebase Analytics instance
 * that its holder keeps. The initiated, failed and canceled events share one payload built by
 * purchaseData, and the canceled and completed events add the caller's extra values to theirs.
 */
package com.dormevan.monopoly.internal

import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.PicoInstance
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsHolder
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends [event] to Pico. */
internal fun PicoInstance.sendEvent(event: PicoEvent) = trackEvent(event)

/** The Firebase Analytics instance that the holder keeps (created on first use). */
internal val FirebaseAnalyticsHolder.firebaseAnalytics: FirebaseAnalytics?
    get() = (this as? FirebaseAnalyticsImpl)?.firebaseAnalytics?.value as? FirebaseAnalytics

/** The "PurchaseInitiated" event: a subscription purchase starts. */
internal fun PicoEvent.Companion.purchaseInitiated(
    productId: String,
    trigger: String,
    isFirstPaywall: Boolean,
    features: Set<String>,
    secondaryApps: Set<String>,
    activePlanIds: Set<String>,
): PicoEvent = PicoEvent.create("PurchaseInitiated", purchaseData(productId, trigger, isFirstPaywall, features, secondaryApps, activePlanIds))

/** The "PurchaseFailed" event. */
internal fun PicoEvent.Companion.purchaseFailed(
    productId: String,
    trigger: String,
    isFirstPaywall: Boolean,
    features: Set<String>,
    secondaryApps: Set<String>,
    activePlanIds: Set<String>,
): PicoEvent = PicoEvent.create("PurchaseFailed", purchaseData(productId, trigger, isFirstPaywall, features, secondaryApps, activePlanIds))

/** The "PurchaseCanceled" event: the user left the billing flow. */
internal fun PicoEvent.Companion.purchaseCanceled(
    productId: String,
    trigger: String,
    isFirstPaywall: Boolean,
    features: Set<String>,
    secondaryApps: Set<String>,
    activePlanIds: Set<String>,
    additionalInfo: ValueMap,
): PicoEvent = PicoEvent.create("PurchaseCanceled", purchaseData(productId, trigger, isFirstPaywall, features, secondaryApps, activePlanIds) + additionalInfo)

/** The "PurchaseCompleted" event of the purchase with [purchaseToken]. */
internal fun PicoEvent.Companion.purchaseCompleted(productId: String, purchaseToken: String, additionalInfo: ValueMap): PicoEvent =
    PicoEvent.create("PurchaseCompleted", ValueMap().apply {
        // The completed event carries only the product id and the purchase token, not the paywall
        // context that the other events hold.
        putString("product_id", productId)
        putString("purchase_token", purchaseToken)
    } + additionalInfo)

/**
 * The shared payload of the initiated, failed and canceled events; each set becomes a list in the
 * set's iteration order.
 */
private fun purchaseData(
    productId: String,
    trigger: String,
    isFirstPaywall: Boolean,
    features: Set<String>,
    secondaryApps: Set<String>,
    activePlanIds: Set<String>,
) = ValueMap().apply {
    putString("product_id", productId)
    putString("trigger", trigger)
    // The flag is stored as a boolean, not as text.
    putBoolean("is_first_paywall", isFirstPaywall)
    // An empty set still stores an empty list, so each of these keys is present in every event.
    put("features", features.toList())
    put("secondary_apps", secondaryApps.toList())
    put("active_plan_ids", activePlanIds.toList())
}
