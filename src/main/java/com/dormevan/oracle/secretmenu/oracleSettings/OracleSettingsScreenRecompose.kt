/*
 * Holds the settingsFlow value and, when invoked during composition, forwards it unchanged to
 * OracleSettingsScreen as a deferred composable call.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.k_2

private class OracleSettingsScreenRecompose(
    private val settingsFlow: k_2<Map<String, String>>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        com.dormevan.oracle.secretmenu.oracleSettings.OracleSettingsScreen(
            settingsFlow,
        )
    }
}
