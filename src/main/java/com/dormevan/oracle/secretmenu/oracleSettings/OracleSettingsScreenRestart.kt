/*
 * Keeps the two flow arguments and the flags of one OracleSettingsScreen call so the screen can be
 * invoked again with the same inputs.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.flow.h_2

// Re-runs OracleSettingsScreen when its recompose scope is invalidated.
internal class OracleSettingsScreenRestart(
    private val firstFlow: h_2<Any?>,
    private val secondFlow: h_2<Any?>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, ignoredChanged: Int) {
        // Reuses the saved flags with bit 0 set, not ignoredChanged.
        OracleSettingsScreen(firstFlow, secondFlow, composer, updateChangedFlags(changed or 1))
    }
}
