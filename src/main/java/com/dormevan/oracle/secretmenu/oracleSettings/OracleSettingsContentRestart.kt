/*
 * Captures the settings map, timestamp text and flags of one OracleSettingsContent call so it can
 * be invoked again with them.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs OracleSettingsContent when its recompose scope is invalidated.
internal class OracleSettingsContentRestart(
    private val lastUpdated: String,
    private val changed: Int,
    private val settings: Map<String, String>
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, ignoredChanged: Int) {
        // The saved flags get bit 0 set, and the incoming value is ignored.
        OracleSettingsContent(settings, lastUpdated, composer, updateChangedFlags(changed or 1))
    }
}
