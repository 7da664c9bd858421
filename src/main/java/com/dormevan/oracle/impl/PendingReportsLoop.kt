package com.dormevan.oracle.impl

import com.dormevan.core.functional.Result
import com.dormevan.networking.NetworkError
import com.dormevan.pico.OracleSetupReporter

/**
 * Reports the [result] to each of the [store]'s [OracleResponseStoreImpl.pendingRequests].
 *
 * @param store the source store whose pending requests will be reported.
 * @param result the result to report to the [store]'s pending requests.
 */
internal class PendingReportsLoop(
    private val store: OracleResponseStoreImpl,
    private val result: Result<NetworkError<*>, *>,
) {
    suspend operator fun invoke() {
        // Every pending request gets the same result in turn. A reporter that suspends holds up
        // the ones after it.
        store.pendingRequests.forEach { reporter ->
            (reporter as OracleSetupReporter).reportSetupResult(result)
        }
    }
}
