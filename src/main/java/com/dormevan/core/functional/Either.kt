/*
 * Turns thrown Throwables into Error results and merges result collections.
 */
package com.dormevan.core.functional

inline fun <V : Any> catching(block: () -> V): Result<Throwable, V> = try {
    Success(block())
} catch (t: Throwable) {
    Error(t)
}

fun <V : Any> Result<*, V>.successOrNull(): V? = if (this is Success) value else null

fun <E> Collection<Result<E, *>>.combine(): Result<E, Unit> {
    // Returns the first Error in iteration order; an empty collection yields Success.
    this.forEach {
        if (it is Error) {
            return Error(it.error)
        }
    }

    return Success(Unit)
}

suspend fun <V : Any> suspendEither(block: suspend () -> V): Result<Throwable, V> = try {
    Success(block())
} catch (t: Throwable) {
    Error(t)
}
