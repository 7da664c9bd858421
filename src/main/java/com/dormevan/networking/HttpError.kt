package com.dormevan.networking

/**
 * Error carrying the HTTP status code returned by the server
 * and the optional [data] of the response.
 */
data class HttpError(
    val httpCode: Int,
    val data: Any?,
) : NetworkError<Nothing>()
