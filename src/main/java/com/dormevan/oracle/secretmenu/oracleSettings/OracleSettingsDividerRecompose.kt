/*
 * Stateless composable function object that renders OracleSettingsDivider each time it is invoked.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.Composable

private class OracleSettingsDividerRecompose : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        com.dormevan.oracle.secretmenu.oracleSettings.OracleSettingsDivider()
    }
}
