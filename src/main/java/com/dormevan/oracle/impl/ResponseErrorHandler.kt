/*
 * Handles a failed read of the stored response by logging an error tagged read_state and then
 * emitting null. Collectors get a value instead of the exception.
 */
package com.dormevan.oracle.impl

import com.dormevan.oracle.models.OracleResponse
import com.dormevan.spidersense.logger.DebugEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseErrorHandler(
    @JvmField val store: OracleResponseDataStoreImpl,
) {
    suspend operator fun invoke(flow: FlowCollector<OracleResponse?>, exception: Throwable) {
        ErrorLogger.log(
            logger = store.logger,
            tags = listOf("read_state"),
            severity = DebugEvent.Severity.ERROR,
            message = "Could not read Oracle Response",
        )
        // Null stands for "no usable response".
        flow.emit(null)
    }
}
