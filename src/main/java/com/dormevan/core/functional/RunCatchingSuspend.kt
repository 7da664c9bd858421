package com.dormevan.core.functional

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the suspending [block]; a thrown exception other than cancellation becomes the error of the result.
 */
suspend fun <T> runCatchingSuspend(block: suspend () -> T): Result<Throwable, T> = try {
    EitherSuccess(block())
} catch (e: CancellationException) {
    throw e
} catch (t: Throwable) {
    EitherError(t)
}
