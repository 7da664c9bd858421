package com.dormevan.spidersense.logger.extensions.failableOperation

import java.time.Instant

/**
 * Provides the current time as seconds since the epoch.
 *
 */
internal object TimestampProvider : () -> Double {
    override fun invoke(): Double {
        val instant: Instant = Instant.now()
        // Adds the nanosecond part as a fraction, e.g. epochSecond 5 with nano 250_000_000 gives
        // 5.25.
        return instant.epochSecond.toDouble() + (instant.nano.toDouble() / 1_000_000_000)
    }
}
