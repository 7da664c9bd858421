/*
 * Shows a searchable, read-only list of key/value settings that arrive through flows.
 * OracleSettingsScreen collects both flows into Compose state and passes each snapshot to
 * OracleSettingsContent. That composable first keeps only keys that contain the search text,
 * ignoring case. It then drops "__" keys unless the switch is on, and draws each remaining entry
 * as a tappable row followed by a divider. The search text and the switch are remembered locally,
 * so the parent cannot see or control them.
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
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
public fun OracleSettingsScreen(
    settingsFlow: Flow<Map<String, Any>>,
    lastUpdatedFlow: Flow<String>,
) {
    // Until each flow first emits, the settings map starts empty and the list shows no rows.
    val settings by settingsFlow.collectAsState(mapOf())
    val lastUpdated by lastUpdatedFlow.collectAsState("")

    OracleSettingsContent(settings, lastUpdated)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun OracleSettingsContent(
    settingsMap: Map<String, Any>,
    lastUpdated: String,
) {
    val exposeInternalSettings = remember { mutableStateOf(false) }
    val searchString = remember { mutableStateOf("") }

    // Keying remember on settingsMap rebuilds the derived state for each new map. derivedStateOf
    // re-filters whenever searchString changes because it reads searchString.value. An empty
    // search keeps every key, and the search "vol" keeps both "Volume" and "__volt".
    val settingsMapSearched by remember(settingsMap) {
        derivedStateOf {
            settingsMap.filterKeys { it.contains(searchString.value, ignoreCase = true) }
        }
    }

    // Keys starting with "__" are internal settings, hidden unless exposed
    val visibleSettings = if (exposeInternalSettings.value) {
        settingsMapSearched
    } else {
        settingsMapSearched.filterKeys { !it.startsWith("__") }
    }

    // imePadding keeps the list above the on-screen keyboard while a search is typed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
    ) {
        // The white, elevated surface separates the timestamp, search field and switch from the
        // list that scrolls below them.
        Surface(
            color = Color.White,
            shadowElevation = 8.dp,
        ) {
            Column {
                Text(text = lastUpdated)

                TextField(
                    value = searchString.value,
                    onValueChange = { searchString.value = it },
                    label = { OracleSettingsSearchLabel() },
                    leadingIcon = { OracleSettingsSearchIcon() },
                )

                Switch(
                    checked = exposeInternalSettings.value,
                    onCheckedChange = { exposeInternalSettings.value = it },
                )
            }
        }

        LazyColumn {
            // Items are keyed on the setting key, so each row's expanded state follows its setting
            // when the search or the internal-settings switch changes the list.
            items(visibleSettings.toList(), key = { it.first }) { (key, value) ->
                ComposeSettingRow(title = key, subtitle = value.toString())
                // A divider follows every row, including the last one.
                OracleSettingsDivider()
            }
        }
    }
}

@Composable
public fun ComposeSettingRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
) {
    // Each row starts collapsed, and only a tap on that row changes it.
    val expand = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // clickable comes before padding, so a tap on the padded margin also toggles the
                // row.
                expand.value = !expand.value
            }
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            )
    ) {
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = title,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Bold,
            ),
        )

        // When collapsed, the subtitle is italic and cut to two lines with an ellipsis. When
        // expanded, it shows every line in normal style.
        Text(
            modifier = Modifier.padding(bottom = 2.dp),
            text = subtitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expand.value) Int.MAX_VALUE else 2,
            style = MaterialTheme.typography.bodySmall.copy(
                fontStyle = if (expand.value) FontStyle.Normal else FontStyle.Italic,
            )
        )
    }
}

@Composable
public fun OracleSettingsDivider() {
    Divider(thickness = 1.dp)
}
