package com.brivirel.scanner.legal

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.UserDataManager

/**
 * Polls every 500 ms until HyBid is initialized, then returns its [UserDataManager].
 */
@Suppress("DEPRECATION")
internal suspend fun awaitUserDataManager(): UserDataManager? {
    // If HyBid never initializes, this suspends until the coroutine is cancelled.
    while (!HyBid.isInitialized()) {
        delay(500.milliseconds)
    }
    // The return type is nullable, so callers must handle null.
    return HyBid.getUserDataManager()
}
