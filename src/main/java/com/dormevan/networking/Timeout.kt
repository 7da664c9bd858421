package com.dormevan.networking

import java.net.SocketTimeoutException

/**
 * Wraps a [SocketTimeoutException].
 */
data class Timeout(
    val exception: SocketTimeoutException,
) : NetworkError<Nothing>()
