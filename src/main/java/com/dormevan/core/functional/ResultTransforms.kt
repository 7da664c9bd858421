package com.dormevan.core.functional

/** Runs [block] on the value of a success; the result passes on unchanged. */
inline fun <E, V> Result<E, V>.onSuccess(block: (V) -> Unit): Result<E, V> {
    if (this is EitherSuccess) block(value)
    return this
}

/** A failure's error turned into another error; a success passes on unchanged. */
inline fun <E, V, F> Result<E, V>.mapFailure(block: (E) -> F): Result<F, V> = when (this) {
    is EitherSuccess -> this
    is EitherError -> EitherError(block(error))
}
