package com.moloco.sdk.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

/**
 * Returns the shared bUrl tracker instance.
 */
internal fun BUrlTracker(): BUrlTracker = instance

// Instance for setting up and managing HTTP requests related to bUrl tracking.
private val instance: BUrlTrackerImpl by lazy {
    // Built on the first BUrlTracker() call, then shared by every later call.
    BUrlTrackerImpl(PersistentHttpRequest())
}

// Regex pattern used to match the auction price macro `${AUCTION_PRICE}` in bUrl strings.
private val AUCTION_PRICE = "\\$\\{AUCTION_PRICE\\}".toRegex()

/**
 * Substitute the macro for the bid price in the provided String
 *
 */
internal fun String.substituteMacroses(price: Float?): String {
    // Replaces every occurrence. With 1.5f, "p=${AUCTION_PRICE}" becomes "p=1.5". A null price
    // removes the macro, giving "p=".
    return this.replace(AUCTION_PRICE, price?.toString() ?: "")
}
