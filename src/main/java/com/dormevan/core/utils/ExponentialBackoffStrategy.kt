package com.dormevan.core.utils

/**
 * Backoff that starts at [initialDelayMillis] and multiplies the delay by [multiplier] on each
 * step, capped at [maxDelayMillis]. The step argument is not read.
 */
class ExponentialBackoffStrategy(
    private val initialDelayMillis: Long,
    private val maxDelayMillis: Long,
    private val multiplier: Double,
) : BackoffStrategy<Any?> {
    private var nextDelayMillis = initialDelayMillis

    @Synchronized
    override fun nextDelay(previousStep: Any?): Long {
        val delay = nextDelayMillis
        nextDelayMillis = (delay * multiplier).toLong().coerceAtMost(maxDelayMillis)
        return delay
    }

    @Synchronized
    override fun reset() {
        nextDelayMillis = initialDelayMillis
    }
}
