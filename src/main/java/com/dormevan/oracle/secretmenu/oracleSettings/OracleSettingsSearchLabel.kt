/*
 * Provides the fixed "Search Settings" label shown in the settings search field.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun OracleSettingsSearchLabel() {
    Text("Search Settings")
}
