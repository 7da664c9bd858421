package com.dormevan.monopoly.internal

import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Looks up the JSON value stored in the cache under [key] and decodes it as a [String].
 * The value is returned as [Any] and should be cast to the expected type.
 *
 * @param key The key that can be used to identify the corresponding value in the cache.
 */
internal class CacheStringLookup(private val cache: PurchaseCache, private val key: String) : () -> Any? {

    /**
     * Returns the decoded string, or null when the stored text cannot be decoded as a JSON string.
     */
    override fun invoke(): Any? {
        // A value that cannot be decoded yields null.
        return try {
            // A missing entry is read as the empty default and passed to the decoder rather than
            // returned directly.
            cache.prefs.getString(key, "")?.let { json ->
                cache.moshi.adapter(String::class.java, Util.NO_ANNOTATIONS).fromJson(json)
            }
        } catch (e: IOException) {
            null
        }
    }
}
