package com.dormevan.core.utils

import kotlinx.coroutines.delay

/**
 * Runs [block] until [shouldRetry] rejects its result or [times] attempts have run, waiting
 * between attempts from [initialDelaySeconds] on, doubling each time; returns the last result.
 */
suspend fun <T> retry(
    initialDelaySeconds: Double,
    block: suspend () -> T,
    shouldRetry: (T) -> Boolean,
    times: Int = 3,
): T {
    val backoff = ExponentialBackoffStrategy((initialDelaySeconds * 1000).toLong(), 30_000L, 2.0)
    var result = block()
    repeat(times - 1) {
        if (!shouldRetry(result)) return result
        delay(backoff.nextDelay(result))
        result = block()
    }
    return result
}
