/*
 * Supplies the filled search icon used as the search field's leading icon, with "Search" as its
 * accessibility description.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun OracleSettingsSearchIcon() = Icon(
    imageVector = Icons.Filled.Search,
    contentDescription = "Search"
)
