/*
 * Holds a settings map and, when invoked during composition, passes it to OracleSettingsContent as
 * a deferred composable.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.Composable

private class OracleSettingsContentRecompose(
    private val settings: Map<String, String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        com.dormevan.oracle.secretmenu.oracleSettings.OracleSettingsContent(
            settings,
        )
    }
}
