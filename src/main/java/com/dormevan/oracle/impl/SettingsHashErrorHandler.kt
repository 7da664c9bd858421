/*
 * Recovers from a failed settings-hash read by logging an error and then emitting null. The hash
 * flow yields a value instead of ending with the exception.
 */
package com.dormevan.oracle.impl

import com.dormevan.spidersense.logger.DebugEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsHashErrorHandler(
    @JvmField val store: OracleResponseDataStoreImpl,
) {
    suspend operator fun invoke(
        flow: FlowCollector<String?>,
        exception: Throwable,
    ) {
        ErrorLogger.log(
            logger = store.logger,
            tags = listOf("read_state"),
            severity = DebugEvent.Severity.ERROR,
            message = "Could not read settings hash",
        )
        flow.emit(null)
    }
}
