package com.dormevan.core.functional

/**
 * Outcome of an operation: an [EitherError] holding the failure or an [EitherSuccess] holding the value.
 */
sealed class Result<out E, out V> : Result2()

typealias Either<E, V> = Result<E, V>
typealias Success<A> = EitherSuccess<A>
typealias Right<A> = EitherSuccess<A>
typealias Error<A> = EitherError<A>
typealias Failure<A> = EitherError<A>
typealias Left<A> = EitherError<A>

fun <V> Result<*, V>.getOrNull(): V? = if (this is EitherSuccess) value else null

fun <V> Result<*, V>.valueOrNull(): V? = getOrNull()

fun <V> Result<*, V>.orNull(): V? = getOrNull()

inline fun <E, V> Result<E, V>.onFailure(block: (E) -> Unit): Result<E, V> {
    if (this is EitherError) block(error)
    return this
}

inline fun <E, V, R> Result<E, V>.flatMap(block: (V) -> Result<E, R>): Result<E, R> = when (this) {
    is EitherSuccess -> block(value)
    is EitherError -> this
}

inline fun <E, V, R> Result<E, V>.map(block: (V) -> R): Result<E, R> = when (this) {
    is EitherSuccess -> EitherSuccess(block(value))
    is EitherError -> this
}

/** Runs [block]; a thrown exception becomes the error of the result. */
inline fun <T> runCatchingResult(block: () -> T): Result<Throwable, T> = try {
    EitherSuccess(block())
} catch (t: Throwable) {
    EitherError(t)
}

/** Runs the suspending [block]; a thrown exception becomes the error of the result. */
suspend fun <T> suspendCatching(block: suspend () -> T): Result<Throwable, T> = runCatchingSuspend(block)

/** The value of a success, else null. */
val <V> Result<*, V>.valueOrNull: V? get() = getOrNull()
