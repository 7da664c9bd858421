/*
 * Turns one string map entry into key=value text, inserting both parts unencoded, for use as a
 * mapping function.
 */
package com.dormevan.webui.internal

internal object QueryParamFormatter : (Map.Entry<String, String>) -> String {

    /**
     * Formats a query param as key=value
     */
    override fun invoke(entry: Map.Entry<String, String>): String {
        val key = entry.key
        val value = entry.value
        return "$key=$value"
    }
}
