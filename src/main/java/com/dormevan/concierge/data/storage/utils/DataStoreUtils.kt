package com.dormevan.concierge.data.storage.utils

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.suspendEither

/**
 * Runs [block] and maps any thrown error to an IO [ConciergeError] with the given severity and category.
 */
suspend fun <T> safeRead(
    severity: ConciergeError.Severity,
    category: ConciergeError.Category,
    block: suspend () -> T
): Result2<ConciergeError, T> {
    // Errors thrown by block come back as an EitherError instead of propagating to the caller.
    val res = suspendEither { block() }
    // A success passes through unchanged. A failure is rewrapped in the IO domain, keeping the
    // original error alongside its message.
    return when (res) {
        is EitherError -> EitherError(
            ConciergeError(
                severity,
                category,
                ConciergeError.Domain.IO,
                res.error.message,
                res.error
            )
        )

        is EitherSuccess -> res
    }
}

/**
 * Runs [block] and maps any thrown error to an IO [ConciergeError] with the given severity and category.
 */
suspend fun safeWrite(
    severity: ConciergeError.Severity,
    category: ConciergeError.Category,
    block: suspend () -> Unit
): Result2<ConciergeError, Unit> {
    // The explicit Unit type argument fixes the success type to match the declared return type.
    val res = suspendEither<Unit> { block() }
    return when (res) {
        is EitherError -> EitherError(
            ConciergeError(
                severity,
                category,
                ConciergeError.Domain.IO,
                res.error.message,
                res.error
            )
        )

        is EitherSuccess -> res
    }
}
