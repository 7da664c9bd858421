/*
 * Wraps a settings-row call in a composable function object that holds its modifier, title and
 * subtitle, so the row can be passed around and rendered later.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ComposeSettingRowLambda(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        com.dormevan.oracle.secretmenu.oracleSettings.ComposeSettingRow(
            modifier,
            title,
            subtitle,
        )
    }
}
