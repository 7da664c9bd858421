package com.dormevan.oracle.impl

import com.dormevan.spidersense.logger.LogEvent
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Logs [logger] through the [store]'s logger when the download times out.
 * Invoke the handler with a [TimeoutCancellationException].
 *
 * @param store the store whose logger receives the event.
 * @param logger the event to log.
 */
private class DownloadTimeoutHandler(
    private val store: OracleResponseStoreImpl,
    private val logger: LogEvent
) : (TimeoutCancellationException) -> Unit {
    /**
     * Ignores the exception's details, so every timeout logs the same event given at construction.
     */
    override fun invoke(exception: TimeoutCancellationException) {
        store.spiderSense.logger.log(logger, null)
    }
}
