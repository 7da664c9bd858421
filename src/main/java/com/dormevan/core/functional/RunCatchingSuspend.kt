package com.dormevan.core.functional

/**
 * Runs the suspending [block]; a thrown exception becomes the error of the result.
 */
suspend fun <T> runCatchingSuspend(block: suspend () -> T): Result<Throwable, T> = try {
    EitherSuccess(block())
} catch (t: Throwable) {
    EitherError(t)
}
