package com.dormevan.core.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Executes a list of provided suspending functions in parallel.
 * This function returns a list of results or Units depending on the generic type [T].
 *
 * @param functions A vararg of suspending functions that return any type [T].
 * @return A list of results from each function if [T] is not Unit; a list of Unit if [T] is Unit.
 */
suspend fun <T> executeInParallel(vararg functions: suspend () -> T?): List<T?> =
    coroutineScope {
        // Every function is started before any result is awaited. Results keep argument order, and
        // one failure cancels the rest and is rethrown.
        functions.map { function ->
            async { function() }
        }.awaitAll()
    }
