package com.dormevan.concierge.data.storage.utils

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.Success
import com.dormevan.core.functional.runCatchingSuspend

/**
 * Runs [block] and turns any thrown exception into an IO [ConciergeError].
 *
 * Used when reading data from a datastore.
 */
internal suspend fun <T> safeRead(
    severity: ConciergeError.Severity,
    category: ConciergeError.Category,
    block: suspend () -> T,
): Result<ConciergeError, T> = runCatchingSuspend { block() }
    .let { result ->
        when (result) {
            is Failure -> Failure(
                ConciergeError(
                    severity = severity,
                    category = category,
                    domain = ConciergeError.Domain.IO,
                    message = result.error.message,
                    throwable = result.error,
                ),
            )

            // just forward the data
            is Success -> result
        }
    }

/**
 * Runs [block] and turns any thrown exception into an IO [ConciergeError].
 *
 * Used when writing data to a datastore.
 */
internal suspend fun safeWrite(
    severity: ConciergeError.Severity,
    category: ConciergeError.Category,
    block: suspend () -> Unit,
): Result<ConciergeError, Unit> = runCatchingSuspend { block() }
    .let { result ->
        when (result) {
            is Failure -> Failure(
                ConciergeError(
                    severity = severity,
                    category = category,
                    domain = ConciergeError.Domain.IO,
                    message = result.error.message,
                    throwable = result.error,
                ),
            )

            // just forward the data
            is Success -> result
        }
    }
