package com.dormevan.oracle.impl

import com.dormevan.core.functional.Result2

/**
 * Reports the [result] to each of the [store]'s [OracleResponseStoreImpl.pendingRequests].
 *
 * @param store the source store whose pending requests will be reported.
 * @param result the result to report to the [store]'s pending requests.
 */
private class PendingReportsLoop(
    private val store: OracleResponseStoreImpl,
    private val result: Result2,
) {
    suspend operator fun invoke() {
        // Every pending request gets the same result in turn. A reporter that suspends holds up
        // the ones after it.
        store.pendingRequests.forEach { reporter ->
            reporter.reportSetupResult(result)
        }
    }
}
