package com.dormevan.networking

/**
 * Wraps any other unexpected error.
 */
data class Unknown(
    val throwable: Throwable
) : NetworkError<Nothing>()
