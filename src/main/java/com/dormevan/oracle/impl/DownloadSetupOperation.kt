package com.dormevan.oracle.impl

import com.brivirel.scanner.documents.utils.DocumentUtils
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result2
import com.dormevan.core.serialization.StringEntry
import com.dormevan.core.serialization.ValueMap
import com.dormevan.networking.NetworkError
import com.dormevan.spidersense.logger.LogEvent
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.OperationHandle
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import org.slf4j.helpers.c_2

/**
 * Performs the below actions.
 * 1. [Waits][delay] for the current [timeout].
 * 2. Sets [timeout] to twice the larger of itself and two seconds.
 * 3. Starts a failable operation for [logger].
 * 4. Downloads the Oracle setup.
 * 5. If the download succeeds, it marks the operation as succeeded.
 * 6. If the download fails, it marks the operation as failed with the error type.
 * 7. Finally, it returns the [Result2] of the download.
 *
 * @param timeout the amount of time to wait before starting the operation.
 * @param logger the event of the failable operation.
 * @param store the target [OracleResponseStoreImpl] where the operation is run.
 */
private class DownloadSetupOperation(
    private val timeout: Ref.ObjectRef<Duration>,
    private val store: OracleResponseStoreImpl,
    private val logger: LogEvent,
) {
    private lateinit var operation: OperationHandle

    /**
     * The timeout Ref is shared across calls, so each invocation waits longer than the previous
     * one.
     */
    suspend operator fun invoke(): Result2 {
        // The wait comes before the download, so even the first attempt is delayed by the starting
        // timeout.
        delay(timeout.element)
        // Doubles the wait with a two-second floor: 0s or 1s becomes 4s, then 8s, then 16s.
        timeout.element = maxOf(timeout.element, 2.seconds) * 2

        operation = store.spiderSense.logger.startFailableOperation(logger, null)

        val result = DocumentUtils.fetchOracleSetup(store.oracle)

        if (result is EitherSuccess)
            operation.succeed(ValueMap())

        // Fails the operation, reporting the type of the network error.
        if (result is EitherError)
            // The cast requires every error from the setup fetch to be a NetworkError.
            c_2.L(
                operation,
                null,
                c_2.z(
                    StringEntry(
                        "error_type",
                        DocumentUtils.getNetworkErrorName((result.error as NetworkError))
                    )
                ),
                3
            )

        return result
    }
}
