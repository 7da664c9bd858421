/*
 * Holds a success value as a Result with no error type.
 */
package com.dormevan.core.functional

data class EitherSuccess<out A>(val value: A) : Result<Nothing, A>()
