/*
 * Stores only the changed flags, since OracleSettingsDivider takes no other arguments, and repeats
 * the call with bit 0 added.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs OracleSettingsDivider when its recompose scope is invalidated.
internal class OracleSettingsDividerRestart(
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, ignoredChanged: Int) {
        OracleSettingsDivider(composer, updateChangedFlags(changed or 1))
    }
}
