package com.moloco.sdk.internal

// Array to map byte values to their hexadecimal characters.
private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()

/**
 * Converts a ByteArray into a hexadecimal representation.
 * Each byte is represented by two hexadecimal characters.
 */
internal fun ByteArray.toHex(): String {
    val hexChars = CharArray(size * 2)
    for (j in indices) {
        // The mask keeps negative bytes in 0..255, so they index the table safely. For example,
        // byte -1 becomes 255, which gives "FF".
        val v = get(j).toInt() and 0xFF
        hexChars[j * 2] = HEX_ARRAY[v ushr 4]
        hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F]
    }
    return String(hexChars)
}
