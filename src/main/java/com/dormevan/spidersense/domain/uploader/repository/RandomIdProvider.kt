package com.dormevan.spidersense.domain.uploader.repository

import java.util.UUID

/**
 * Provides random UUID for various purposes within the library
 *
 */
internal object RandomIdProvider : () -> String {
    override fun invoke(): String {
        // A random version 4 UUID as a 36-character hyphenated string.
        return UUID.randomUUID().toString()
    }
}
