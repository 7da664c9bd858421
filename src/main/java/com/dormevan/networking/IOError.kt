package com.dormevan.networking

import java.io.IOException

/**
 * Wraps an [IOException].
 */
data class IOError(
    val exception: IOException
) : NetworkError<Nothing>()
