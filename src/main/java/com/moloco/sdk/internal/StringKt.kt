package com.moloco.sdk.internal

import java.security.MessageDigest

/**
 * Extension function to hash string to MD5
 */
internal fun String.toMD5(): String {
    val bytes = MessageDigest.getInstance("MD5").run {
        // The text is encoded as UTF-8, Kotlin's default for toByteArray.
        update(toByteArray())
        digest()
    }
    return bytes.toHex()
}
