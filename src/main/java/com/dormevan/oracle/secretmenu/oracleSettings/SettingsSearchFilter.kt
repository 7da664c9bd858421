/*
 * Returns settings whose key or value contains the current query, ignoring case; the query is read
 * on each call, and an empty query keeps all.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.MutableState

private class SettingsSearchFilter(
    private val settings: Map<String, String>,
    private val query: MutableState<String>,
) : () -> Map<String, String> {

    override fun invoke(): Map<String, String> = settings.filter { (k, v) ->
        k.lowercase().contains(query.value.lowercase()) ||
            v.lowercase().contains(query.value.lowercase())
    }
}
