/*
 * Holds the arguments of one ComposeSettingRow call so the row can be invoked again with the same
 * modifier, title, summary and flags.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs ComposeSettingRow when its recompose scope is invalidated.
internal class ComposeSettingRowRestart(
    private val modifier: Modifier,
    private val title: String,
    private val summary: String,
    private val changed: Int,
    private val mask: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, ignoredChanged: Int) {
        // The saved flags get bit 0 ORed in, and ignoredChanged is not used.
        ComposeSettingRow(modifier, title, summary, composer, updateChangedFlags(changed or 1), mask)
    }
}
