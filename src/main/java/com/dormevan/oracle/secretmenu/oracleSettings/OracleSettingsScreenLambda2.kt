/*
 * Supplies composable content that draws the filled Material search icon, with "Search" as the
 * description accessibility services read aloud.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val OracleSettingsScreenLambda2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "Search",
    )
}
