/*
 * Supplies composable content that shows the fixed label text "Search Settings".
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val OracleSettingsScreenLambda1: @Composable () -> Unit = {
    Text(
        text = "Search Settings",
    )
}
