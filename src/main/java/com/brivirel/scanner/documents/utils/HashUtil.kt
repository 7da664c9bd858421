/*
 * Hashes a string's UTF-8 bytes with a named digest algorithm and returns lowercase hex.
 */
package com.brivirel.scanner.documents.utils

import java.security.MessageDigest

fun hash(s: String, algorithm: String): String {
    val mssgDgst = MessageDigest.getInstance(algorithm)
    return mssgDgst.digest(s.toByteArray())
        .toHex()
}

/**
 * Each byte gives two digits, so SHA-256's 32 bytes make 64 characters.
 */
fun ByteArray.toHex() = joinToString("") { bytes -> "%02x".format(bytes) }

fun sha256(s: String) = hash(s, "SHA-256")
