/*
 * Holds a failure value as a Result with no success type.
 */
package com.dormevan.core.functional

data class EitherError<out A>(val error: A) : Result<A, Nothing>()
