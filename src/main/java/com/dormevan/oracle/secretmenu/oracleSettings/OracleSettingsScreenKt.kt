/*
 * Builds a Compose screen that lists string settings as expandable rows. OracleSettingsScreen
 * collects a flow of maps and hands each latest map to OracleSettingsContent.
 * OracleSettingsContent first narrows the map by a case-insensitive key search, then drops keys
 * starting with "__" unless the switch is on. Each remaining entry is drawn by ComposeSettingRow,
 * followed by a divider. The search text and the switch state live only in remembered state inside
 * OracleSettingsContent.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow

@Composable
fun OracleSettingsContent(settings: Map<String, String>) {
    var showHidden = remember { mutableStateOf(false) }
    var query = remember { mutableStateOf("") }
    // The remember is keyed on settings, so a new map rebuilds the derived state, while
    // derivedStateOf re-filters on its own whenever query.value changes; for example, "time" keeps
    // "apiTimeout" and "TIMEZONE".
    val filteredSettings = remember(settings) {
        derivedStateOf {
            // An empty query matches every key, since any string contains "", so an empty search
            // field shows the whole map.
            var searchedSettings: Map<String, String> = settings.filter { it.key.contains(query.value, ignoreCase = true) }
            searchedSettings
        }
    }
    // Reading the value here is what makes this composable recompose when the filtered map
    // changes.
    val searched = filteredSettings.value
    // Settings whose key starts with "__" are hidden unless explicitly shown.
    val toDisplay = if (!showHidden.value) {
        var nonHidden: Map<String, String> = searched.filter { !it.key.startsWith("__") }
        nonHidden
    } else {
        searched
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
    ) {
        // The white, raised surface keeps the search controls visually apart from the list that
        // scrolls beneath them.
        Surface(color = Color.White, shadowElevation = 8.dp) {
            // Search field and toggle for hidden settings
            Column {
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.fillMaxWidth(),
                )
                Switch(
                    checked = showHidden.value,
                    onCheckedChange = { showHidden.value = it },
                )
            }
        }
        LazyColumn() {
            // Items are keyed on the setting key, so each row's expanded state follows its setting
            // when the query or the hidden toggle changes the list.
            items(toDisplay.entries.toList(), key = { it.key }) { entry ->
                ComposeSettingRow(title = entry.key, subtitle = entry.value)
                // A divider follows every row, including the last one.
                OracleSettingsDivider()
            }
        }
    }
}

@Composable
internal fun OracleSettingsScreen(
    settingsFlow: Flow<Map<String, String>>,
) {
    // The list stays empty until the flow emits its first map, because collection starts from
    // emptyMap().
    val settings by settingsFlow.collectAsState(emptyMap())
    OracleSettingsContent(settings)
}

@Composable
fun ComposeSettingRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
) {
    // Each row starts collapsed and keeps its own expanded flag, which a tap toggles.
    val expanded = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { expanded.value = !expanded.value }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
        )
        // When collapsed, the value shows in italics and is cut to two lines with an ellipsis;
        // when expanded, it shows in full in a normal style.
        Text(
            text = subtitle,
            modifier = Modifier.padding(bottom = 2.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded.value) Int.MAX_VALUE else 2,
            style = MaterialTheme.typography.bodyMedium.copy(fontStyle = if (expanded.value) FontStyle.Normal else FontStyle.Italic),
        )
    }
}

@Composable
fun OracleSettingsDivider() {
    Divider(thickness = 1.dp)
}
