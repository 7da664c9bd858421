package com.dormevan.oracle.impl

import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * Runs [operation] up to [retries] times until it succeeds, waiting [delay] after the first failure
 * and twice as long after each further one. [onAttempt] runs before every attempt; [operation]
 * gets the wait that preceded it.
 */
internal suspend fun <R : Result<*, *>> retryWithDelay(
    delay: Duration,
    retries: Int,
    onAttempt: suspend () -> Unit,
    operation: suspend (Duration) -> R,
): R {
    var waited = Duration.ZERO
    var next = delay
    var attempt = 1
    while (true) {
        onAttempt()
        val result = operation(waited)
        if (result is EitherSuccess<*> || attempt >= retries) return result
        delay(next)
        waited = next
        next *= 2
        attempt++
    }
}
