package com.dormevan.concierge.domain.managers

import java.util.Date

/**
 * Default implementation of the timestamp provider that simply returns the current timestamp.
 */
internal object ExternalIdTimestamp : () -> Long {
    /**
     * Milliseconds since the Unix epoch, taken from the device wall clock.
     */
    override fun invoke(): Long = Date().time
}
