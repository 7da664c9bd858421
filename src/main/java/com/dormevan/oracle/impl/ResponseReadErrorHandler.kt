package com.dormevan.oracle.impl

import com.brivirel.scanner.documents.utils.logDebugEvent
import com.dormevan.spidersense.logger.DebugEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs a failed read of the stored response and emits `null` in its place.
 */
private class ResponseReadErrorHandler(
    private val store: OracleResponseDataStoreImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<Nothing?>, cause: Throwable) {
        logDebugEvent(
            store.logger,
            tags = listOf("read_state"),
            severity = DebugEvent.Severity.ERROR,
            message = "Could not read Oracle Response",
        )
        // Emitting null instead of rethrowing ends the flow normally, so collectors see no stored
        // response rather than an exception.
        collector.emit(null)
    }
}
