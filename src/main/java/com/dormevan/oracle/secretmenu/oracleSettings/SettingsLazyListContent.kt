/*
 * Emits one lazy-list item per setting, sorted by key, each a selectable key/value row then a
 * divider.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.selection.SelectionContainer

private class SettingsLazyListContent(
    private val settings: Map<String, String>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Sort entries by key
        val sortedEntries = settings.entries.toList().sortedWith(compareBy { it.key })

        // The divider sits outside SelectionContainer, so only the key and value text are
        // selectable.
        scope.items(sortedEntries) { (k, v) ->
            SelectionContainer {
                ComposeSettingRow(title = k, subtitle = v)
            }
            OracleSettingsDivider()
        }
    }
}
