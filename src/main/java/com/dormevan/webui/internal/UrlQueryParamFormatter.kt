/*
 * Turns one map entry into a "key=value" pair, and fits joinToString's transform parameter.
 */
package com.dormevan.webui.internal

internal object UrlQueryParamFormatter : (Map.Entry<String, String>) -> CharSequence {
    /**
     * Key and value are inserted as given, with no URL encoding.
     */
    override fun invoke(entry: Map.Entry<String, String>) = "${entry.key}=${entry.value}"
}
