/*
 * Turns a settings map into lazy list items, each a selectable row followed by a divider.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.selection.SelectionContainer

internal class SettingsListContent(
    private val settings: Map<String, String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Entries are re-sorted by key on every invocation in natural String order, so "Zeta"
        // precedes "alpha". An empty map adds no items.
        val sortedSettings = settings.entries.toList().sortedWith { first, second ->
            compareValuesBy(first, second) { it.key }
        }
        lazyListScope.items(sortedSettings) { (key, value) ->
            SelectionContainer {
                ComposeSettingRow(title = key, summary = value)
            }
            // The divider sits inside each item, so one also follows the last row.
            OracleSettingsDivider()
        }
    }
}
