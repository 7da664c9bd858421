/*
 * Renders the endpoint picker as a scrolling column with one radio row per item, an apply button,
 * and caller-supplied extra content after them. The items state and selectedIndex state are shared
 * with the caller: editing a custom row writes a new list into items, and selecting a row writes
 * selectedIndex. The apply button hands the selected item to onApply. It is enabled only when a
 * different row than the current one is chosen and any selected custom URL passes isValidHttpsUrl.
 */
package com.dormevan.secretmenu.backendoverride.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormevan.secretmenu.backendoverride.internal.formComposables.Open
import com.dormevan.secretmenu.backendoverride.internal.formComposables.RadioGroup
import com.dormevan.secretmenu.backendoverride.internal.formComposables.Text
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@Composable
internal fun BackendOverrideContentBody(
    selectedIndex: MutableIntState,
    items: MutableState<List<BackendOverrideItem>>,
    selectedItem: BackendOverrideItem?,
    currentIndex: Int,
    onApply: (BackendOverrideItem?) -> Unit,
    extraContent: @Composable () -> Unit,
    defaultIndex: Int,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        androidx.compose.material3.Text("Endpoint to use:")

        val radioItems =
            items.value
                .mapIndexed { index, item ->
                    val labels =
                        listOfNotNull(
                            if (index == defaultIndex) "default" else null,
                            if (index == currentIndex) "current" else null,
                        )
                    // One row can carry both markers. For example, with defaultIndex 1 and
                    // currentIndex 1, row 1 gets the suffix " (default, current)", and a row with
                    // neither marker gets no suffix.
                    val suffix = if (labels.isNotEmpty()) " (${labels.joinToString(", ")})" else ""

                    when (item) {
                        is PredefinedChoice ->
                            Text("${item.name}$suffix", subtitle = item.url)

                        // An empty custom URL counts as valid unless its row is the selected one.
                        else ->
                            Open(
                                "${item.name}$suffix",
                                item.url,
                                isValueValid = item.url.isEmpty() && selectedIndex.value != index ||
                                    isValidHttpsUrl(item.url),
                            ) { }
                    }
                }

        fun setCustomValue(
            index: Int,
            value: String,
        ) {
            // The list is copied before the entry is replaced, because assigning a fresh list is
            // what makes the state change visible. The row at index becomes a CustomChoice
            // whatever it held before.
            items.value = items.value.toMutableList().apply { set(index, CustomChoice(value)) }
        }

        RadioGroup(
            radioItems,
            selectedIndex = selectedIndex.value,
            onSelect = { index -> selectedIndex.value = index },
            onValueChanged = ::setCustomValue,
        )

        // Only a selected CustomChoice is checked. A null or predefined selection counts as valid,
        // so the button then depends on the index comparison alone.
        val selectedCustomValid = selectedItem.takeIf { it is CustomChoice }?.let { isValidHttpsUrl(it.url) } ?: true
        // Reads the item from the current items at click time, so an edited custom URL is applied
        // exactly as typed.
        Button(
            onClick = { onApply(items.value[selectedIndex.value]) },
            modifier = Modifier.fillMaxWidth(),
            enabled = selectedIndex.value != currentIndex && selectedCustomValid,
            content = ApplyAndRestartLabel,
        )

        extraContent()
    }
}

public fun isValidHttpsUrl(value: String): Boolean {
    val httpUrl = value.toHttpUrlOrNull()

    val isHttps: Boolean = httpUrl != null && httpUrl.isHttps

    // The URL has to end with a trailing slash
    val hasPath: Boolean = httpUrl != null && httpUrl.pathSegments.last() == ""

    // The host has to contain a dot
    val isLocalhost = httpUrl != null && httpUrl.host.contains(".")

    return isHttps && hasPath && isLocalhost
}
