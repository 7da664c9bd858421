package com.dormevan.oracle.impl

import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result2
import kotlin.jvm.internal.Ref

/**
 * Performs up to [maxAttempts] attempts for an [operation] until one succeeds in
 * returning an [EitherSuccess].
 *
 * @param maxAttempts the maximum amount of times the [operation] can be repeated.
 * @param result the reference holding the result of the latest attempt.
 * @param operation the function to be repeated.
 */
private class RetryOperationLoop(
    private val maxAttempts: Int,
    private val result: Ref.ObjectRef<Result2>,
    private val operation: suspend () -> Result2,
) {
    suspend operator fun invoke() {
        // When maxAttempts is zero or less, the range is empty, so the operation never runs and
        // result keeps its earlier value.
        for (i in 1..maxAttempts) {
            result.element = operation()

            // If every attempt fails, result is left holding the last error.
            if (result.element is EitherSuccess<*>)
                return
        }
    }
}
